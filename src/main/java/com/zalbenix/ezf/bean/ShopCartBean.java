/*
 * Models a shopping cart reply as three nested levels: a top object with a code, a message and one
 * ResultBean. The ResultBean holds cart totals, fees and flags plus a list of ProductBeanX
 * entries. Each ProductBeanX holds a list of PromotionDtoListBean entries, and each of those holds
 * its own product list. Every level is filled and read only through getters and setters, with no
 * derived values. The ResultBean, ProductBeanX and PromotionDtoListBean levels each create their
 * own LoadEditBean when constructed.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

public class ShopCartBean {

    /**
     * code and msg are stored as given; nothing here interprets the code.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setResult is called, so callers must check it before reading totals.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Cart-wide figures. None of them is computed from the product list, so a setter changing one
     * total does not update the others.
     */
    public static class ResultBean {

        /**
         * Typed as Object, so a caller must inspect or cast whatever was stored.
         */
        private Object addProduct;
        private int allProductCount;
        /**
         * A String flag, unlike useCoupon and useInvoice, which are ints.
         */
        private String isAll;
        private int productCount;
        /**
         * No empty default: getProduct returns null until setProduct is called.
         */
        private List<ProductBeanX> product;
        private int goodsTotalNumber;
        /**
         * Amounts are doubles, so sums can carry binary rounding. For example, 0.1 + 0.2 yields
         * 0.30000000000000004, which should be rounded before display.
         */
        private double totalPrice;

        public LoadEditBean getIsLoadEdit() {
            return isLoadEdit;
        }

        public void setIsLoadEdit(LoadEditBean isLoadEdit) {
            this.isLoadEdit = isLoadEdit;
        }

        /**
         * Initialised at construction, so getIsLoadEdit is non-null unless setIsLoadEdit is later
         * passed null. Each ResultBean gets its own instance, not a shared one.
         */
        private LoadEditBean isLoadEdit = new LoadEditBean(false,false);
        private String textShow;// 提示语
        private double totalAmt;//实际支付共计金额
        private String freePostTitle;// 满足条件提示
        /**
         * An int flag; the meaning of each value is not defined in this class.
         */
        private int useCoupon;// 是否使用优惠券
        private int useInvoice;// 是否使用发票
        private double freePostLeftAmount;// 免邮还差值
        private double postFee;// 运费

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

        public List<ProductBeanX> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBeanX> product) {
            this.product = product;
        }

        /**
         * One cart line. It carries its count, process details and product type, plus the
         * promotions that apply to it.
         */
        public static class ProductBeanX {

            /**
             * Typed as Object like addProduct, so its concrete type depends on what was set.
             */
            private Object addTime;
            private int count;
            private int isPrescription;
            /**
             * A String flag, separate from the promotion-level isSelect; changing one does not
             * change the other.
             */
            private String isSelect;
            private int processId;
            private String processName;
            private double processPrice;
            private int productType;
            private String productTypeName;
            private List<PromotionDtoListBean> promotionDtoList;
            /**
             * A fresh LoadEditBean is created for each ProductBeanX, so lines never share this
             * state unless one is set on several.
             */
            private LoadEditBean isLoadEdit = new LoadEditBean(false,false);


            public LoadEditBean getIsLoadEdit() {
                return isLoadEdit;
            }

            public void setIsLoadEdit(LoadEditBean isLoadEdit) {
                this.isLoadEdit = isLoadEdit;
            }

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
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public List<PromotionDtoListBean> getPromotionDtoList() {
                return promotionDtoList;
            }

            public void setPromotionDtoList(List<PromotionDtoListBean> promotionDtoList) {
                this.promotionDtoList = promotionDtoList;
            }

            /**
             * One promotion attached to a cart line, with its own product list and totals.
             */
            public static class PromotionDtoListBean {

                private double amt;//金额
                private String isSelect;
                /**
                 * An int, whereas isSelect is a String; the two flags are stored independently.
                 */
                private int isUsed;
                private int pmtId;
                private String pmtTitle;
                private String pmtTitle2;
                private int pmtType;
                /**
                 * Products grouped under this promotion; the list is null until setProduct is
                 * called.
                 */
                private List<ProductBean> product;
                /**
                 * A wildcard list: elements can be read only as Object, and nothing except null
                 * can be added through this reference.
                 */
                private List<?> productBuyAdd;
                /**
                 * Stored separately from productBuyAdd, so it is not recounted when that list
                 * changes.
                 */
                private int productBuyAddCheckedNum;
                /**
                 * sumCount and sumPrice are set values, not totals worked out from the product
                 * list.
                 */
                private int sumCount;
                private double sumPrice;
                /**
                 * Named loadEditBean here but isLoadEdit on the outer levels, so the accessors
                 * differ: getLoadEditBean versus getIsLoadEdit.
                 */
                private LoadEditBean loadEditBean = new LoadEditBean(false,false);


                public LoadEditBean getLoadEditBean() {
                    return loadEditBean;
                }

                public void setLoadEditBean(LoadEditBean loadEditBean) {
                    this.loadEditBean = loadEditBean;
                }

                public double getAmt() {
                    return amt;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }

                public int getIsUsed() {
                    return isUsed;
                }

                public void setIsUsed(int isUsed) {
                    this.isUsed = isUsed;
                }

                public int getPmtId() {
                    return pmtId;
                }

                public void setPmtId(int pmtId) {
                    this.pmtId = pmtId;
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

                public int getPmtType() {
                    return pmtType;
                }

                public void setPmtType(int pmtType) {
                    this.pmtType = pmtType;
                }

                public int getProductBuyAddCheckedNum() {
                    return productBuyAddCheckedNum;
                }

                public void setProductBuyAddCheckedNum(int productBuyAddCheckedNum) {
                    this.productBuyAddCheckedNum = productBuyAddCheckedNum;
                }

                public int getSumCount() {
                    return sumCount;
                }

                public void setSumCount(int sumCount) {
                    this.sumCount = sumCount;
                }

                public double getSumPrice() {
                    return sumPrice;
                }

                public void setSumPrice(double sumPrice) {
                    this.sumPrice = sumPrice;
                }

                public List<ProductBean> getProduct() {
                    return product;
                }

                public void setProduct(List<ProductBean> product) {
                    this.product = product;
                }

                /**
                 * The wildcard return type means callers must cast elements before using them.
                 */
                public List<?> getProductBuyAdd() {
                    return productBuyAdd;
                }

                public void setProductBuyAdd(List<?> productBuyAdd) {
                    this.productBuyAdd = productBuyAdd;
                }


            }
        }
    }
}
