package com.zalbenix.ezf.event;

/**
 * Posted by PatientInfoActivity after the patient info was saved; the order confirmation reloads.
 */
public class PatientInfoUpdateEvent {
}
