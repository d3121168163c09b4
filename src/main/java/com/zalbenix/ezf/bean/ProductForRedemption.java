package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * A product offered for redemption in a full-reduction list.
 */
public class ProductForRedemption implements Serializable {
}
