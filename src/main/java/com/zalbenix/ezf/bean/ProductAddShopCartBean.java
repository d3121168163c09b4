/*
 * Holds a reply made of an int code, a message and one nested result, as plain mutable objects
 * with no behaviour beyond field access. The data nests four levels deep: the outer object owns
 * one ResultBean, which owns a list of ProductBeanX entries, each owning a list of
 * PromotionDtoListBean entries, each owning a list of ProductBean items. Every getter returns the
 * stored field and every setter overwrites it. No totals, counts or flags are computed or checked
 * against the nested lists, so they hold only what the filling code put there. No call order is
 * required, and an unset field reads as 0, 0.0 or null by its type.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Top-level holder whose three fields are independent. Setting a nonzero code does not clear
 * result, and setting result does not change code or msg, so a reader must decide for itself which
 * fields to trust.
 */
public class ProductAddShopCartBean {

    /**
     * A primitive int, so an unset code reads 0 and cannot be told apart from a code explicitly
     * set to 0.
     */
    private int code;
    /**
     * Null until setMsg is called. No default text is supplied.
     */
    private String msg;
    /**
     * Null until setResult is called. Code walking down to the product lists must check this level
     * and each list below it for null.
     */
    private ResultBean result;


    public int getCode() {
        return code;
    }

    /**
     * Stores any int as given, negative values included, with no range check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ResultBean reference itself, so changes made through the returned object
     * are seen by every holder of this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Keeps the passed reference rather than a copy. Later changes to that ResultBean through
     * another reference show up here too.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created as new ProductAddShopCartBean.ResultBean() without an
     * outer instance, and it holds no hidden reference to one.
     */
    public static class ResultBean {

        /**
         * productCount, allProductCount and goodsTotalNumber are three separately stored ints.
         * Nothing here derives one from another or from product.size(), so they can disagree with
         * each other and with the list.
         */
        private int productCount;

        /**
         * Typed Object, so any value can be stored. A reader must test it with instanceof before
         * casting, and must expect null.
         */
        private Object addProduct;
        private int allProductCount;
        private int goodsTotalNumber;
        /**
         * A String, not a boolean, so an unset value is null rather than false, and tests must
         * compare the text with equals. Because the type is not boolean, the accessors are
         * getIsAll and setIsAll and the JavaBeans property name stays isAll.
         */
        private String isAll;
        /**
         * totalPrice and totalAmt are separate doubles. Neither is computed from the other, from
         * postFee or freePostLeftAmount, or from any item price below.
         */
        private double totalPrice;
        /**
         * textShow and freePostTitle are free text, null until set.
         */
        private String textShow;
        private double totalAmt;
        private String freePostTitle;
        /**
         * useCoupon and useInvoice are int flags that read 0 when unset. ProductBean has fields
         * with the same names, and the two levels are set independently.
         */
        private int useCoupon;
        private int useInvoice;
        /**
         * freePostLeftAmount and postFee are stored doubles, not worked out from totalPrice or
         * totalAmt.
         */
        private double freePostLeftAmount;
        private double postFee;
        /**
         * Null until set. The list reference is kept as passed, so adding to or removing from a
         * list obtained via getProduct changes this bean's contents.
         */
        private List<ProductBeanX> product;

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }


        public Object getAddProduct() {
            return addProduct;
        }

        public void setAddProduct(Object addProduct) {
            this.addProduct = addProduct;
        }

        public int getAllProductCount() {
            return allProductCount;
        }

        public void setAllProductCount(int allProductCount) {
            this.allProductCount = allProductCount;
        }

        public int getGoodsTotalNumber() {
            return goodsTotalNumber;
        }

        public void setGoodsTotalNumber(int goodsTotalNumber) {
            this.goodsTotalNumber = goodsTotalNumber;
        }

        public String getIsAll() {
            return isAll;
        }

        public void setIsAll(String isAll) {
            this.isAll = isAll;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTextShow() {
            return textShow;
        }

        public void setTextShow(String textShow) {
            this.textShow = textShow;
        }

        public double getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(double totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getFreePostTitle() {
            return freePostTitle;
        }

        public void setFreePostTitle(String freePostTitle) {
            this.freePostTitle = freePostTitle;
        }

        public int getUseCoupon() {
            return useCoupon;
        }

        public void setUseCoupon(int useCoupon) {
            this.useCoupon = useCoupon;
        }

        public int getUseInvoice() {
            return useInvoice;
        }

        public void setUseInvoice(int useInvoice) {
            this.useInvoice = useInvoice;
        }

        public double getFreePostLeftAmount() {
            return freePostLeftAmount;
        }

        public void setFreePostLeftAmount(double freePostLeftAmount) {
            this.freePostLeftAmount = freePostLeftAmount;
        }

        public double getPostFee() {
            return postFee;
        }

        public void setPostFee(double postFee) {
            this.postFee = postFee;
        }

        /**
         * Returns the stored list itself, not a copy, and returns null if setProduct was never
         * called.
         */
        public List<ProductBeanX> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBeanX> product) {
            this.product = product;
        }

        /**
         * Static nested type for one element of ResultBean.product. Each instance carries its own
         * promotionDtoList, which is separate from those of other elements.
         */
        public static class ProductBeanX {
            /**
             * An int here and also an int in ProductBean, but the two values are stored separately
             * and never synced.
             */
            private int productType;

            private String productTypeName;
            /**
             * A plain int with no lower bound. Nothing limits it to positive values or ties it to
             * the count fields of nested ProductBean items.
             */
            private int count;
            private int isPrescription;
            /**
             * isSelect is a String at each of the three levels that has it: here, in
             * PromotionDtoListBean and in ProductBean. Each level keeps its own value, so setting
             * one leaves the others unchanged.
             */
            private String isSelect;
            /**
             * processId is an int here but an Object in ProductBean. Moving a value between the
             * two needs a cast or conversion, and 0 here may mean either unset or an explicit 0.
             */
            private int processId;
            private String processName;
            /**
             * A primitive double, so an unset value reads 0.0.
             */
            private double processPrice;
            /**
             * Typed Object, so its concrete type depends on whatever was assigned. Check it with
             * instanceof before use.
             */
            private Object addTime;

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public void setProductTypeName(String productTypeName) {
                this.productTypeName = productTypeName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getIsPrescription() {
                return isPrescription;
            }

            public void setIsPrescription(int isPrescription) {
                this.isPrescription = isPrescription;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public int getProcessId() {
                return processId;
            }

            public void setProcessId(int processId) {
                this.processId = processId;
            }

            public String getProcessName() {
                return processName;
            }

            public void setProcessName(String processName) {
                this.processName = processName;
            }

            public double getProcessPrice() {
                return processPrice;
            }

            public void setProcessPrice(double processPrice) {
                this.processPrice = processPrice;
            }

            public Object getAddTime() {
                return addTime;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }

            /**
             * Declared after the accessors above, which Java allows. Field order in the source has
             * no effect on behaviour. It is null until setPromotionDtoList is called.
             */
            private List<PromotionDtoListBean> promotionDtoList;

            /**
             * Returns the live list, not a copy, or null.
             */
            public List<PromotionDtoListBean> getPromotionDtoList() {
                return promotionDtoList;
            }

            public void setPromotionDtoList(List<PromotionDtoListBean> promotionDtoList) {
                this.promotionDtoList = promotionDtoList;
            }

            /**
             * Static nested inside ProductBeanX. From outside these classes it is reached as
             * ProductAddShopCartBean.ResultBean.ProductBeanX.PromotionDtoListBean, or through an
             * import of that nested name.
             */
            public static class PromotionDtoListBean {

                /**
                 * A primitive int, so an unset pmtId reads 0.
                 */
                private int pmtId;
                /**
                 * pmtName, usableAmt, promotionAmt, maxNumLimit and orderPmtDto are typed Object.
                 * In ProductBean, usableAmt is an int instead. Copying from here to there needs an
                 * instanceof check and conversion: an Object holding a Double cannot be cast
                 * straight to Integer, but ((Number) value).intValue() turns 7.0 into 7.
                 */
                private Object pmtName;
                private Object usableAmt;
                private Object promotionAmt;
                /**
                 * isUsed, pmtType and pmtUse are ints that read 0 when unset, with no range
                 * enforced.
                 */
                private int isUsed;
                private int pmtType;
                private Object maxNumLimit;
                /**
                 * A double here and also in ProductBean, each set on its own.
                 */
                private double amt;
                /**
                 * pmtTitle and pmtTitle2 are two independent strings. Neither falls back to the
                 * other when null.
                 */
                private String pmtTitle;
                private String pmtTitle2;
                /**
                 * sumPrice and sumCount are stored values, not totals computed over product. For a
                 * list of two items with counts 1 and 2, sumCount still reads 0 unless it is set
                 * to 3 explicitly.
                 */
                private double sumPrice;
                private int sumCount;
                private int pmtUse;
                /**
                 * Stored on its own and not taken from productBuyAdd.size().
                 */
                private int productBuyAddCheckedNum;
                private Object orderPmtDto;
                private String isSelect;
                /**
                 * Holds the deepest level of items. It is null until set, and the list reference
                 * is kept as passed.
                 */
                private List<ProductBean> product;
                /**
                 * Declared as List<?>, so a list of any element type is accepted. Through this
                 * reference, elements read as Object and only null can be added.
                 */
                private List<?> productBuyAdd;

                public int getPmtId() {
                    return pmtId;
                }

                public void setPmtId(int pmtId) {
                    this.pmtId = pmtId;
                }

                public Object getPmtName() {
                    return pmtName;
                }

                public void setPmtName(Object pmtName) {
                    this.pmtName = pmtName;
                }

                public Object getUsableAmt() {
                    return usableAmt;
                }

                public void setUsableAmt(Object usableAmt) {
                    this.usableAmt = usableAmt;
                }

                public Object getPromotionAmt() {
                    return promotionAmt;
                }

                public void setPromotionAmt(Object promotionAmt) {
                    this.promotionAmt = promotionAmt;
                }

                public int getIsUsed() {
                    return isUsed;
                }

                public void setIsUsed(int isUsed) {
                    this.isUsed = isUsed;
                }

                public int getPmtType() {
                    return pmtType;
                }

                public void setPmtType(int pmtType) {
                    this.pmtType = pmtType;
                }

                public Object getMaxNumLimit() {
                    return maxNumLimit;
                }

                public void setMaxNumLimit(Object maxNumLimit) {
                    this.maxNumLimit = maxNumLimit;
                }

                public double getAmt() {
                    return amt;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public String getPmtTitle() {
                    return pmtTitle;
                }

                public void setPmtTitle(String pmtTitle) {
                    this.pmtTitle = pmtTitle;
                }

                public String getPmtTitle2() {
                    return pmtTitle2;
                }

                public void setPmtTitle2(String pmtTitle2) {
                    this.pmtTitle2 = pmtTitle2;
                }

                public double getSumPrice() {
                    return sumPrice;
                }

                public void setSumPrice(double sumPrice) {
                    this.sumPrice = sumPrice;
                }

                public int getSumCount() {
                    return sumCount;
                }

                public void setSumCount(int sumCount) {
                    this.sumCount = sumCount;
                }

                public int getPmtUse() {
                    return pmtUse;
                }

                public void setPmtUse(int pmtUse) {
                    this.pmtUse = pmtUse;
                }

                public int getProductBuyAddCheckedNum() {
                    return productBuyAddCheckedNum;
                }

                public void setProductBuyAddCheckedNum(int productBuyAddCheckedNum) {
                    this.productBuyAddCheckedNum = productBuyAddCheckedNum;
                }

                public Object getOrderPmtDto() {
                    return orderPmtDto;
                }

                public void setOrderPmtDto(Object orderPmtDto) {
                    this.orderPmtDto = orderPmtDto;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }

                /**
                 * Returns the stored list of ProductBean itself, not a copy, or null.
                 */
                public List<ProductBean> getProduct() {
                    return product;
                }

                public void setProduct(List<ProductBean> product) {
                    this.product = product;
                }

                /**
                 * Elements come back as Object. Callers must cast each one after checking its
                 * type.
                 */
                public List<?> getProductBuyAdd() {
                    return productBuyAdd;
                }

                public void setProductBuyAdd(List<?> productBuyAdd) {
                    this.productBuyAdd = productBuyAdd;
                }

                /**
                 * Innermost static nested type, one element of PromotionDtoListBean.product. It
                 * declares no further nested classes, and its own lists are typed List<?>.
                 */
                public static class ProductBean {
                    /**
                     * A primitive int, so an item whose id was never set reads 0.
                     */
                    private int productId;

                    private String productName;
                    private String productCommonName;
                    /**
                     * imageUrl is typed Object rather than String. Callers must check its type
                     * before using it as text.
                     */
                    private Object imageUrl;
                    private String productDesc;
                    /**
                     * ecPrice, count and sumecPrice are each stored separately. With ecPrice 12.5
                     * and count 2, sumecPrice still reads 0.0 unless someone sets it to 25.0.
                     */
                    private double ecPrice;
                    private String packageStandard;
                    /**
                     * availableStock and largestPurchasing are plain ints. No code here compares
                     * count against either of them, and isOverstep is set independently of both.
                     */
                    private int availableStock;
                    private int count;
                    private double sumecPrice;
                    private String isSelect;
                    private int largestPurchasing;
                    /**
                     * isOverstep and isOnsale are Strings, not booleans. Unset means null, and
                     * tests must use equals on the text.
                     */
                    private String isOverstep;
                    private int productBrandId;
                    private String productBrandName;
                    private String isOnsale;
                    /**
                     * addTime, editTime, orderLimitAmount, unit and costPrice are typed Object, so
                     * each may hold any type or null.
                     */
                    private Object addTime;
                    private Object editTime;
                    private Object orderLimitAmount;
                    private Object unit;
                    private Object costPrice;
                    private String productCode;

                    /**
                     * From here on, several names repeat fields of PromotionDtoListBean (pmtId,
                     * pmtName, usableAmt, amt, pmtType). Some types differ: usableAmt is an int
                     * here and an Object there.
                     */
                    private int pmtId;
                    private Object pmtName;
                    /**
                     * usableAmt, pmtAmt and maxSubtractAmt are ints while amt is a double. Storing
                     * a fractional amount in them needs an explicit cast, which truncates: (int)
                     * 9.9 gives 9.
                     */
                    private int usableAmt;
                    private int pmtAmt;
                    private double amt;
                    private int maxSubtractAmt;
                    private int pmtType;
                    /**
                     * An int, unlike the double ecPrice. A fractional value cannot be stored here
                     * without truncation.
                     */
                    private int specialPrice;
                    private int specialPricePmtId;
                    /**
                     * freePost and freePostPmtId are independent ints. Nothing links freePostPmtId
                     * to pmtId or to any PromotionDtoListBean.pmtId.
                     */
                    private int freePost;
                    private int freePostPmtId;
                    /**
                     * dateType and execType are typed Object, so their type is set only by
                     * whatever value is assigned.
                     */
                    private Object dateType;
                    private Object execType;
                    private int mainType;
                    /**
                     * showCoupon, showPmt, useCoupon, usePmt and useInvoice are int flags that
                     * read 0 when unset. useCoupon and useInvoice are separate from the same-named
                     * fields in ResultBean.
                     */
                    private int showCoupon;
                    private int showPmt;
                    private int useCoupon;
                    private int usePmt;
                    private int useInvoice;
                    /**
                     * skuAttrName, processId and processName are typed Object here. ProductBeanX
                     * holds processId as an int and processName as a String.
                     */
                    private Object skuAttrName;
                    private int productType;
                    private Object processId;
                    private Object processName;
                    private double processPrice;
                    /**
                     * needPrescription and inventoryNervous are Strings, null when unset.
                     */
                    private String needPrescription;
                    private String inventoryNervous;
                    /**
                     * The accessor names keep this field's spelling, so the property name is
                     * suppprtCards. Renaming the field means renaming getSuppprtCards and
                     * setSuppprtCards as well.
                     */
                    private List<?> suppprtCards;
                    /**
                     * Declared as List<?>, like suppprtCards. Elements read as Object and only
                     * null can be added through this reference.
                     */
                    private List<?> pmtList;

                    public int getProductId() {
                        return productId;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public String getProductCommonName() {
                        return productCommonName;
                    }

                    public void setProductCommonName(String productCommonName) {
                        this.productCommonName = productCommonName;
                    }

                    public Object getImageUrl() {
                        return imageUrl;
                    }

                    public void setImageUrl(Object imageUrl) {
                        this.imageUrl = imageUrl;
                    }

                    public String getProductDesc() {
                        return productDesc;
                    }

                    public void setProductDesc(String productDesc) {
                        this.productDesc = productDesc;
                    }

                    public double getEcPrice() {
                        return ecPrice;
                    }

                    public void setEcPrice(double ecPrice) {
                        this.ecPrice = ecPrice;
                    }

                    public String getPackageStandard() {
                        return packageStandard;
                    }

                    public void setPackageStandard(String packageStandard) {
                        this.packageStandard = packageStandard;
                    }

                    public int getAvailableStock() {
                        return availableStock;
                    }

                    public void setAvailableStock(int availableStock) {
                        this.availableStock = availableStock;
                    }

                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public double getSumecPrice() {
                        return sumecPrice;
                    }

                    public void setSumecPrice(double sumecPrice) {
                        this.sumecPrice = sumecPrice;
                    }

                    public String getIsSelect() {
                        return isSelect;
                    }

                    public void setIsSelect(String isSelect) {
                        this.isSelect = isSelect;
                    }

                    public int getLargestPurchasing() {
                        return largestPurchasing;
                    }

                    public void setLargestPurchasing(int largestPurchasing) {
                        this.largestPurchasing = largestPurchasing;
                    }

                    public String getIsOverstep() {
                        return isOverstep;
                    }

                    public void setIsOverstep(String isOverstep) {
                        this.isOverstep = isOverstep;
                    }

                    public int getProductBrandId() {
                        return productBrandId;
                    }

                    public void setProductBrandId(int productBrandId) {
                        this.productBrandId = productBrandId;
                    }

                    public String getProductBrandName() {
                        return productBrandName;
                    }

                    public void setProductBrandName(String productBrandName) {
                        this.productBrandName = productBrandName;
                    }

                    public String getIsOnsale() {
                        return isOnsale;
                    }

                    public void setIsOnsale(String isOnsale) {
                        this.isOnsale = isOnsale;
                    }

                    public Object getAddTime() {
                        return addTime;
                    }

                    public void setAddTime(Object addTime) {
                        this.addTime = addTime;
                    }

                    public Object getEditTime() {
                        return editTime;
                    }

                    public void setEditTime(Object editTime) {
                        this.editTime = editTime;
                    }

                    public Object getOrderLimitAmount() {
                        return orderLimitAmount;
                    }

                    public void setOrderLimitAmount(Object orderLimitAmount) {
                        this.orderLimitAmount = orderLimitAmount;
                    }

                    public Object getUnit() {
                        return unit;
                    }

                    public void setUnit(Object unit) {
                        this.unit = unit;
                    }

                    public Object getCostPrice() {
                        return costPrice;
                    }

                    public void setCostPrice(Object costPrice) {
                        this.costPrice = costPrice;
                    }

                    public String getProductCode() {
                        return productCode;
                    }

                    public void setProductCode(String productCode) {
                        this.productCode = productCode;
                    }

                    public int getPmtId() {
                        return pmtId;
                    }

                    public void setPmtId(int pmtId) {
                        this.pmtId = pmtId;
                    }

                    public Object getPmtName() {
                        return pmtName;
                    }

                    public void setPmtName(Object pmtName) {
                        this.pmtName = pmtName;
                    }

                    public int getUsableAmt() {
                        return usableAmt;
                    }

                    public void setUsableAmt(int usableAmt) {
                        this.usableAmt = usableAmt;
                    }

                    public int getPmtAmt() {
                        return pmtAmt;
                    }

                    public void setPmtAmt(int pmtAmt) {
                        this.pmtAmt = pmtAmt;
                    }

                    public double getAmt() {
                        return amt;
                    }

                    public void setAmt(double amt) {
                        this.amt = amt;
                    }

                    public int getMaxSubtractAmt() {
                        return maxSubtractAmt;
                    }

                    public void setMaxSubtractAmt(int maxSubtractAmt) {
                        this.maxSubtractAmt = maxSubtractAmt;
                    }

                    public int getPmtType() {
                        return pmtType;
                    }

                    public void setPmtType(int pmtType) {
                        this.pmtType = pmtType;
                    }

                    public int getSpecialPrice() {
                        return specialPrice;
                    }

                    public void setSpecialPrice(int specialPrice) {
                        this.specialPrice = specialPrice;
                    }

                    public int getSpecialPricePmtId() {
                        return specialPricePmtId;
                    }

                    public void setSpecialPricePmtId(int specialPricePmtId) {
                        this.specialPricePmtId = specialPricePmtId;
                    }

                    public int getFreePost() {
                        return freePost;
                    }

                    public void setFreePost(int freePost) {
                        this.freePost = freePost;
                    }

                    public int getFreePostPmtId() {
                        return freePostPmtId;
                    }

                    public void setFreePostPmtId(int freePostPmtId) {
                        this.freePostPmtId = freePostPmtId;
                    }

                    public Object getDateType() {
                        return dateType;
                    }

                    public void setDateType(Object dateType) {
                        this.dateType = dateType;
                    }

                    public Object getExecType() {
                        return execType;
                    }

                    public void setExecType(Object execType) {
                        this.execType = execType;
                    }

                    public int getMainType() {
                        return mainType;
                    }

                    public void setMainType(int mainType) {
                        this.mainType = mainType;
                    }

                    public int getShowCoupon() {
                        return showCoupon;
                    }

                    public void setShowCoupon(int showCoupon) {
                        this.showCoupon = showCoupon;
                    }

                    public int getShowPmt() {
                        return showPmt;
                    }

                    public void setShowPmt(int showPmt) {
                        this.showPmt = showPmt;
                    }

                    public int getUseCoupon() {
                        return useCoupon;
                    }

                    public void setUseCoupon(int useCoupon) {
                        this.useCoupon = useCoupon;
                    }

                    public int getUsePmt() {
                        return usePmt;
                    }

                    public void setUsePmt(int usePmt) {
                        this.usePmt = usePmt;
                    }

                    public int getUseInvoice() {
                        return useInvoice;
                    }

                    public void setUseInvoice(int useInvoice) {
                        this.useInvoice = useInvoice;
                    }

                    public Object getSkuAttrName() {
                        return skuAttrName;
                    }

                    public void setSkuAttrName(Object skuAttrName) {
                        this.skuAttrName = skuAttrName;
                    }

                    public int getProductType() {
                        return productType;
                    }

                    public void setProductType(int productType) {
                        this.productType = productType;
                    }

                    public Object getProcessId() {
                        return processId;
                    }

                    public void setProcessId(Object processId) {
                        this.processId = processId;
                    }

                    public Object getProcessName() {
                        return processName;
                    }

                    public void setProcessName(Object processName) {
                        this.processName = processName;
                    }

                    public double getProcessPrice() {
                        return processPrice;
                    }

                    public void setProcessPrice(double processPrice) {
                        this.processPrice = processPrice;
                    }

                    public String getNeedPrescription() {
                        return needPrescription;
                    }

                    public void setNeedPrescription(String needPrescription) {
                        this.needPrescription = needPrescription;
                    }

                    public String getInventoryNervous() {
                        return inventoryNervous;
                    }

                    public void setInventoryNervous(String inventoryNervous) {
                        this.inventoryNervous = inventoryNervous;
                    }

                    /**
                     * Returns the stored list reference, or null if it was never set.
                     */
                    public List<?> getSuppprtCards() {
                        return suppprtCards;
                    }

                    public void setSuppprtCards(List<?> suppprtCards) {
                        this.suppprtCards = suppprtCards;
                    }

                    public List<?> getPmtList() {
                        return pmtList;
                    }

                    /**
                     * Keeps the passed list itself, so later changes to that list through the
                     * caller's reference are seen here.
                     */
                    public void setPmtList(List<?> pmtList) {
                        this.pmtList = pmtList;
                    }
                }
            }
        }
    }
}
