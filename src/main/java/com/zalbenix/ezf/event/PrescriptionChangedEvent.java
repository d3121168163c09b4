package com.zalbenix.ezf.event;

/**
 * Posted by PrescriptionAddProductActivity after products were added; the prescription editor
 * reloads.
 */
public class PrescriptionChangedEvent {
}
