package com.zalbenix.ezf.event;

/**
 * Posted when deleting an address is confirmed; AddressActivity deletes it and reloads its list.
 */
public class DeleteAddressEvent {
}
