package com.zalbenix.ezf.event;

/**
 * Posted by EditAddressActivity after an address was saved; AddressActivity reloads its list.
 */
public class AddressChangedEvent {
}
