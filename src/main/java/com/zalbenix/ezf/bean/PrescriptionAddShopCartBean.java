/*
 * Models a nested result as plain mutable beans: the outer object carries an int code, a String
 * msg and one ResultBean, which holds totals and a list of ProductBeanX entries. Each ProductBeanX
 * holds a list of PromotionDtoListBean entries, and each of those holds a list of ProductBean
 * entries, giving four levels that can only be reached through the list getters. No class
 * computes, validates or links values: each getter returns its field as stored and each setter
 * overwrites it, so no total is derived from the nested entries. Lists and Object fields stay null
 * until set, so callers must test for null before walking down a level.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Has no constructor of its own, so the implicit no-argument constructor creates an instance with
 * code 0 and both result and msg null.
 */
public class PrescriptionAddShopCartBean {

    /**
     * Plain int with no range check; nothing in these classes tests its value, and 0 is both the
     * default and a value that can be set explicitly.
     */
    private int code;
    /**
     * Nothing here creates a default ResultBean, so code reaching totals or product lists through
     * getResult must handle null first.
     */
    private ResultBean result;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored ResultBean reference itself, so changes made through it are seen by every
     * holder of this outer object.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole ResultBean reference; the previous object is neither merged nor copied.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an outer instance; numeric fields start at
     * 0 or 0.0 and String, Object and List fields start at null.
     */
    public static class ResultBean {

        /**
         * Typed Object, so any value can be stored; check its runtime type before casting.
         */
        private Object addProduct;
        /**
         * One of three independent int counts at this level, with goodsTotalNumber and
         * productCount; none is computed from the others or from the size of product, so they can
         * disagree unless whoever calls the setters keeps them in step.
         */
        private int allProductCount;
        private int goodsTotalNumber;
        /**
         * Flag kept as a String, unlike the int fields useCoupon and useInvoice below; tests on it
         * must compare string contents, and it is null until set.
         */
        private String isAll;
        /**
         * Stored as given; no method sums entry prices into it, and double arithmetic on such
         * values can leave binary rounding remainders, for example 0.1 + 0.2 yields
         * 0.30000000000000004.
         */
        private double totalPrice;
        private String textShow;
        /**
         * Independent of totalPrice; neither is computed from the other, so both must be set if
         * both are read.
         */
        private double totalAmt;
        private String freePostTitle;
        /**
         * Same names and types as fields on ProductBean, but nothing copies values between the
         * levels, so this value and each product's value are set independently.
         */
        private int useCoupon;
        private int useInvoice;

        /**
         * Both doubles default to 0.0, and no code derives either from totalPrice, totalAmt or
         * freePostTitle.
         */
        private double freePostLeftAmount;
        private double postFee;

        /**
         * An int has no unset state, so a value of 0 here cannot tell a count set to 0 apart from
         * one never set.
         */
        private int productCount;
        /**
         * May be null or empty; each element is a ProductBeanX, the second level of nesting.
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
         * Returns the same list object that was stored, so adding or removing elements through it
         * changes this bean's contents.
         */
        public List<ProductBeanX> getProduct() {
            return product;
        }

        /**
         * Keeps the caller's list reference without copying; later changes the caller makes to
         * that list show up here.
         */
        public void setProduct(List<ProductBeanX> product) {
            this.product = product;
        }

        /**
         * Second-level entry held in ResultBean.product; besides its own values it holds the list
         * that leads to the third level.
         */
        public static class ProductBeanX {

            /**
             * The same field name and String type appear on PromotionDtoListBean and ProductBean,
             * and nothing keeps the three levels in agreement.
             */
            private String isSelect;
            /**
             * int that defaults to 0 when never set, so an unset entry reads the same as one set
             * to 0.
             */
            private int isPrescription;
            /**
             * int here but Object on ProductBean, so moving a value between the levels needs a
             * cast, and a null Integer from that side throws NullPointerException when unboxed
             * into this field.
             */
            private int processId;
            /**
             * String here but Object on ProductBean, so values taken from that level need a type
             * check before being assigned.
             */
            private String processName;
            private double processPrice;
            /**
             * Typed Object, as addTime is on ProductBean; no format is fixed, so readers must
             * check the runtime type.
             */
            private Object addTime;
            /**
             * No code sums the counts of nested ProductBean entries into this value or into the
             * ResultBean counts.
             */
            private int count;
            private int productType;
            private String productTypeName;
            /**
             * Null until set; each element in turn holds a list of ProductBean, the deepest level.
             */
            private List<PromotionDtoListBean> promotionDtoList;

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
             * Returns the stored reference, so null means the list was never set or was set to
             * null.
             */
            public List<PromotionDtoListBean> getPromotionDtoList() {
                return promotionDtoList;
            }

            public void setPromotionDtoList(List<PromotionDtoListBean> promotionDtoList) {
                this.promotionDtoList = promotionDtoList;
            }

            /**
             * Third level of nesting; it holds values tied to one pmtId plus two lists, product
             * with ProductBean elements and productBuyAdd with an unknown element type.
             */
            public static class PromotionDtoListBean {

                /**
                 * ProductBean also has an int pmtId, and nothing checks that the products in this
                 * entry's list carry the same value.
                 */
                private int pmtId;
                /**
                 * pmtName, usableAmt, promotionAmt, maxNumLimit and orderPmtDto are typed Object,
                 * take any value and start null; check the runtime type before casting.
                 */
                private Object pmtName;
                /**
                 * Object here but int on ProductBean; a number held here may be any Number subtype
                 * or another type entirely, so convert it explicitly before comparing it with the
                 * ProductBean value.
                 */
                private Object usableAmt;
                private Object promotionAmt;
                private int isUsed;
                private int pmtType;
                private Object maxNumLimit;
                /**
                 * double here and on ProductBean, where pmtAmt is an int; a value such as 2.5 fits
                 * here but becomes 2 if cast into that int field.
                 */
                private double amt;
                private String pmtTitle;
                private String pmtTitle2;
                /**
                 * sumPrice and sumCount are stored, not computed; two products with counts 1 and 2
                 * make sumCount 3 only if a caller sets it to 3.
                 */
                private double sumPrice;
                private int sumCount;
                /**
                 * int defaulting to 0, like isUsed and pmtType, so an unset value reads the same
                 * as an explicit 0.
                 */
                private int pmtUse;
                /**
                 * Not derived from productBuyAdd; nothing here counts that list's elements to
                 * produce this number.
                 */
                private int productBuyAddCheckedNum;
                private Object orderPmtDto;
                private String isSelect;
                private List<ProductBean> product;
                /**
                 * Wildcard element type: elements can only be read as Object, and only null can be
                 * added through the getter, while the setter accepts a list of any element type.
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
                 * Returns the stored list reference; changes through it alter this entry's
                 * products directly.
                 */
                public List<ProductBean> getProduct() {
                    return product;
                }

                public void setProduct(List<ProductBean> product) {
                    this.product = product;
                }

                public List<?> getProductBuyAdd() {
                    return productBuyAdd;
                }

                public void setProductBuyAdd(List<?> productBuyAdd) {
                    this.productBuyAdd = productBuyAdd;
                }

                /**
                 * Deepest level of nesting, one element of PromotionDtoListBean.product; it mixes
                 * int, double, String, Object and wildcard List fields and has no logic beyond
                 * field access.
                 */
                public static class ProductBean {

                    private int productId;
                    private String productName;
                    private String productCommonName;
                    /**
                     * imageUrl, addTime, editTime, orderLimitAmount, unit, costPrice, pmtName,
                     * dateType, execType, skuAttrName, processId and processName are the twelve
                     * Object fields here; each accepts any value and starts null.
                     */
                    private Object imageUrl;
                    private String productDesc;
                    /**
                     * ecPrice and sumecPrice are held separately; with ecPrice 3.5 and count 2,
                     * sumecPrice reads 7.0 only if it was set to that value, because no code
                     * multiplies them.
                     */
                    private double ecPrice;
                    private String packageStandard;
                    /**
                     * availableStock, count and largestPurchasing are independent ints; no setter
                     * compares count with either limit, so a count above the stock is stored as
                     * given.
                     */
                    private int availableStock;
                    private int count;
                    private double sumecPrice;
                    private String isSelect;
                    private int largestPurchasing;
                    /**
                     * Not derived from count, largestPurchasing or availableStock; it holds
                     * whatever String was last set, or null.
                     */
                    private String isOverstep;
                    private int productBrandId;
                    private String productBrandName;
                    private String isOnsale;
                    private Object addTime;
                    private Object editTime;
                    private Object orderLimitAmount;
                    private Object unit;
                    /**
                     * Object here while ecPrice is a double, so comparing the two needs an
                     * explicit conversion of this value first.
                     */
                    private Object costPrice;
                    private String productCode;
                    /**
                     * pmtId, pmtType and amt repeat names found on PromotionDtoListBean; the
                     * values are held separately, and no code here keeps them equal.
                     */
                    private int pmtId;
                    private Object pmtName;
                    /**
                     * int here, Object on PromotionDtoListBean; assigning from that level needs a
                     * cast, and a null there cannot become this int.
                     */
                    private int usableAmt;
                    /**
                     * pmtAmt and maxSubtractAmt are ints, so a fraction cannot be stored; an
                     * amount of 1.9 cast to int is stored as 1.
                     */
                    private int pmtAmt;
                    private double amt;
                    private int maxSubtractAmt;
                    private int pmtType;
                    /**
                     * specialPrice is an int while ecPrice is a double; specialPrice with
                     * specialPricePmtId, and freePost with freePostPmtId, are independent fields,
                     * and nothing checks that an id is set whenever its value is.
                     */
                    private int specialPrice;
                    private int specialPricePmtId;
                    private int freePost;
                    private int freePostPmtId;
                    private Object dateType;
                    private Object execType;
                    /**
                     * mainType, showCoupon, showPmt, useCoupon, usePmt and useInvoice default to
                     * 0; a field that was never set cannot be told apart from one set to 0.
                     */
                    private int mainType;
                    private int showCoupon;
                    private int showPmt;
                    private int useCoupon;
                    private int usePmt;
                    private int useInvoice;
                    private Object skuAttrName;
                    private int productType;
                    /**
                     * Object here, while ProductBeanX keeps processId as an int and processName as
                     * a String; processPrice is a double at both levels.
                     */
                    private Object processId;
                    private Object processName;
                    private double processPrice;
                    /**
                     * needPrescription and inventoryNervous are String values, so tests on them
                     * compare contents and must allow for null.
                     */
                    private String needPrescription;
                    private String inventoryNervous;
                    /**
                     * Both lists use a wildcard element type, so elements come out as Object and
                     * only null can be added through the getters; both are null until set.
                     */
                    private List<?> suppprtCards;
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
                     * Returns the stored list reference under the name as spelled, or null when it
                     * was never set.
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

                    public void setPmtList(List<?> pmtList) {
                        this.pmtList = pmtList;
                    }
                }
            }
        }
    }
}
