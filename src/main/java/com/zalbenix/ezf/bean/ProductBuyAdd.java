package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * A product that can be bought at a reduced price with a promotion.
 */
public class ProductBuyAdd implements Serializable {
}
