package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Element type of the payment result screen's product list field; no member of it is read.
 */
public class HomeTopProduct implements Serializable {
}
