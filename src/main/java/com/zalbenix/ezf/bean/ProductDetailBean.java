/*
 * Holds a product-detail response as a tree of data objects: code and msg at the top, and a nested
 * ResultBean with the product's fields, its image, parameter, support-card and promotion lists,
 * and a MiaoBean reference with its own product list. Each method is a getter or setter that
 * stores or returns a field without checks, copies or computation, so unset fields keep Java
 * defaults of 0, 0.0 or null. Lists are kept by reference, so later changes to a list passed in
 * show through the getter. All nested classes are static and Serializable, so each can be built
 * without an outer instance.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the response: code and msg sit beside result, and nothing here ties them together,
 * so result can be null whatever code holds and callers must check both.
 */
public class ProductDetailBean implements Serializable {

    /**
     * A primitive int, so a response that never sets it reads as 0; a real 0 and a missing code
     * look the same here.
     */
    private int code;
    private String msg;
    /**
     * Inside this class the simple name ResultBean means the nested class, since a member type
     * shadows a same-named type in the package, so this field and its accessors take the nested
     * type.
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

    /**
     * Returns the stored reference, which is null until setResult is called, so a chained call
     * such as getResult().getProductName() throws NullPointerException on a response without a
     * result.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested payload type whose simple name matches the top-level com.zalbenix.ezf.bean.ResultBean,
     * which has unrelated fields. Outside this class, an unqualified ResultBean in the same
     * package resolves to the top-level class, so name this one as ProductDetailBean.ResultBean.
     */
    public static class ResultBean implements Serializable{

        /**
         * Like every int and double field in this class, productId has no unset state: a missing
         * value reads as 0, so 0 cannot be told apart from a real zero id.
         */
        private int productId;
        private String productCode;
        private int proCatalogId;
        private String productName;
        private String productCommonName;
        private String productAliasName;
        private String approvalNumber;
        private String producer;
        private String qualityLimit;
        private String productDesc;
        /**
         * availableStock is a plain int with no lower bound; nothing here stops a negative value
         * from being stored.
         */
        private int availableStock;
        /**
         * Prices are binary doubles, so sums pick up rounding error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before showing or comparing totals.
         */
        private double ecPrice;
        private double marketPrice;
        private double weight;
        private String packageStandard;
        private String unit;
        /**
         * isBuyNow, isOnsale, isNeedPrescription and isCollection are flags held as String, not
         * boolean; compare them with equals, since == tests references and can be false for equal
         * text, and null means the field was never set.
         */
        private String isBuyNow;
        private String isOnsale;
        private int showCoupon;
        private int showPmt;
        /**
         * productType is an int code and productTypeName a separate String; they are set through
         * separate setters and nothing here keeps them consistent.
         */
        private int productType;
        private String origin;
        private String suitable;
        private String taboo;
        private String isNeedPrescription;
        private String flagImage1;
        private String productBrandName;
        private String detailLinks;
        private String shareUrl;
        /**
         * productCollectionId and isCollection are set independently, so a nonzero id and the
         * String flag are not checked against each other.
         */
        private int productCollectionId;
        private String isCollection;
        private int freePost;
        /**
         * freePostPriceStr holds text, separate from the int freePost; the two are set
         * independently and nothing keeps them consistent.
         */
        private String freePostPriceStr;
        private int saleCount;
        /**
         * specialPrice is an int beside double prices, so storing a double here needs an explicit
         * cast that drops the fraction, e.g. (int) 12.9 gives 12.
         */
        private int specialPrice;
        /**
         * Null until setMiao is called; check it before reading its times or product list.
         */
        private MiaoBean miao;
        private int orderLimitAmount;
        private String guaranteeLinks;
        /**
         * imgList, supportCards, pmtDtoList and productParams start as null, not empty, so loops
         * over a getter's result need a null check first.
         */
        private List<Img> imgList;
        private List<SupportCardsBean> supportCards;
        private List<PmtDtoListBean> pmtDtoList;
        private String productTypeName;
        private List<ProductParams> productParams ;
        private String dosage;

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        /**
         * Returns the very list stored by setProductParams, so adding to or removing from it
         * changes this bean's contents as well.
         */
        public List<ProductParams> getProductParams() {
            return productParams;
        }

        public void setProductParams(List<ProductParams> productParams) {
            this.productParams = productParams;
        }

        /**
         * One name/value pair; a product's parameters are a List of these, so their order is the
         * order set, duplicate names can appear, and finding a value by name means scanning the
         * list.
         */
        public static class ProductParams implements Serializable{
            private String paramValue;
            private String paramName;

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }

            public String getParamName() {
                return paramName;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getProCatalogId() {
            return proCatalogId;
        }

        public void setProCatalogId(int proCatalogId) {
            this.proCatalogId = proCatalogId;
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

        public String getProductAliasName() {
            return productAliasName;
        }

        public void setProductAliasName(String productAliasName) {
            this.productAliasName = productAliasName;
        }

        public String getApprovalNumber() {
            return approvalNumber;
        }

        public void setApprovalNumber(String approvalNumber) {
            this.approvalNumber = approvalNumber;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public String getQualityLimit() {
            return qualityLimit;
        }

        public void setQualityLimit(String qualityLimit) {
            this.qualityLimit = qualityLimit;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public int getAvailableStock() {
            return availableStock;
        }

        public void setAvailableStock(int availableStock) {
            this.availableStock = availableStock;
        }

        public double getEcPrice() {
            return ecPrice;
        }

        public void setEcPrice(double ecPrice) {
            this.ecPrice = ecPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getPackageStandard() {
            return packageStandard;
        }

        public void setPackageStandard(String packageStandard) {
            this.packageStandard = packageStandard;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIsBuyNow() {
            return isBuyNow;
        }

        public void setIsBuyNow(String isBuyNow) {
            this.isBuyNow = isBuyNow;
        }

        public String getIsOnsale() {
            return isOnsale;
        }

        public void setIsOnsale(String isOnsale) {
            this.isOnsale = isOnsale;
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

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSuitable() {
            return suitable;
        }

        public void setSuitable(String suitable) {
            this.suitable = suitable;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public String getIsNeedPrescription() {
            return isNeedPrescription;
        }

        public void setIsNeedPrescription(String isNeedPrescription) {
            this.isNeedPrescription = isNeedPrescription;
        }

        public String getFlagImage1() {
            return flagImage1;
        }

        public void setFlagImage1(String flagImage1) {
            this.flagImage1 = flagImage1;
        }

        public String getProductBrandName() {
            return productBrandName;
        }

        public void setProductBrandName(String productBrandName) {
            this.productBrandName = productBrandName;
        }

        public String getDetailLinks() {
            return detailLinks;
        }

        public void setDetailLinks(String detailLinks) {
            this.detailLinks = detailLinks;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getProductCollectionId() {
            return productCollectionId;
        }

        public void setProductCollectionId(int productCollectionId) {
            this.productCollectionId = productCollectionId;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public int getFreePost() {
            return freePost;
        }

        public void setFreePost(int freePost) {
            this.freePost = freePost;
        }

        public String getFreePostPriceStr() {
            return freePostPriceStr;
        }

        public void setFreePostPriceStr(String freePostPriceStr) {
            this.freePostPriceStr = freePostPriceStr;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public int getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(int specialPrice) {
            this.specialPrice = specialPrice;
        }

        public MiaoBean getMiao() {
            return miao;
        }

        public void setMiao(MiaoBean miao) {
            this.miao = miao;
        }

        public int getOrderLimitAmount() {
            return orderLimitAmount;
        }

        public void setOrderLimitAmount(int orderLimitAmount) {
            this.orderLimitAmount = orderLimitAmount;
        }

        public String getGuaranteeLinks() {
            return guaranteeLinks;
        }

        public void setGuaranteeLinks(String guaranteeLinks) {
            this.guaranteeLinks = guaranteeLinks;
        }

        public List<Img> getImgList() {
            return imgList;
        }

        public void setImgList(List<Img> imgList) {
            this.imgList = imgList;
        }

        public List<SupportCardsBean> getSupportCards() {
            return supportCards;
        }

        public void setSupportCards(List<SupportCardsBean> supportCards) {
            this.supportCards = supportCards;
        }

        public List<PmtDtoListBean> getPmtDtoList() {
            return pmtDtoList;
        }

        public void setPmtDtoList(List<PmtDtoListBean> pmtDtoList) {
            this.pmtDtoList = pmtDtoList;
        }


        /**
         * Same field names as Promotion, but pmtIcon and usablePlatform are Object here instead of
         * String, pmtLevel exists only here, and the lists use different element types, so moving
         * data between the two needs field-by-field conversion.
         */
        public static class PmtDtoListBean implements Serializable{

            private int pmtId;
            private int pmtType;
            /**
             * pmtIcon, usablePlatform and pmtLevel are typed Object, so they hold whatever value
             * was set; check the runtime type with instanceof before casting, or a
             * ClassCastException follows.
             */
            private Object pmtIcon;
            private int productId;
            private String productCode;
            private String enableUseCoupon;
            private Object usablePlatform;
            private double ecPrice;
            private int dateType;
            private int execType;
            private Object pmtLevel;
            private String pmtName;
            private String showLabel;
            private String showText;
            /**
             * isUsed is an int, while the outer ResultBean keeps its is-flags as String, so the
             * two kinds of flag need different checks: a number comparison here, equals there.
             */
            private int isUsed;
            private int limitNum;
            /**
             * Holds CommDateBean entries for this promotion; null until set, and an empty list is
             * a different state from null.
             */
            private List<CommDateBean> commDate;
            /**
             * With the wildcard List<?>, elements can be read only as Object and nothing but null
             * can be added through this type.
             */
            private List<?> productBuyAdd;

            public int getPmtId() {
                return pmtId;
            }

            public void setPmtId(int pmtId) {
                this.pmtId = pmtId;
            }

            public int getPmtType() {
                return pmtType;
            }

            public void setPmtType(int pmtType) {
                this.pmtType = pmtType;
            }

            public Object getPmtIcon() {
                return pmtIcon;
            }

            public void setPmtIcon(Object pmtIcon) {
                this.pmtIcon = pmtIcon;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getEnableUseCoupon() {
                return enableUseCoupon;
            }

            public void setEnableUseCoupon(String enableUseCoupon) {
                this.enableUseCoupon = enableUseCoupon;
            }

            public Object getUsablePlatform() {
                return usablePlatform;
            }

            public void setUsablePlatform(Object usablePlatform) {
                this.usablePlatform = usablePlatform;
            }

            public double getEcPrice() {
                return ecPrice;
            }

            public void setEcPrice(double ecPrice) {
                this.ecPrice = ecPrice;
            }

            public int getDateType() {
                return dateType;
            }

            public void setDateType(int dateType) {
                this.dateType = dateType;
            }

            public int getExecType() {
                return execType;
            }

            public void setExecType(int execType) {
                this.execType = execType;
            }

            public Object getPmtLevel() {
                return pmtLevel;
            }

            public void setPmtLevel(Object pmtLevel) {
                this.pmtLevel = pmtLevel;
            }

            public String getPmtName() {
                return pmtName;
            }

            public void setPmtName(String pmtName) {
                this.pmtName = pmtName;
            }

            public String getShowLabel() {
                return showLabel;
            }

            public void setShowLabel(String showLabel) {
                this.showLabel = showLabel;
            }

            public String getShowText() {
                return showText;
            }

            public void setShowText(String showText) {
                this.showText = showText;
            }

            public int getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public List<CommDateBean> getCommDate() {
                return commDate;
            }

            public void setCommDate(List<CommDateBean> commDate) {
                this.commDate = commDate;
            }

            public List<?> getProductBuyAdd() {
                return productBuyAdd;
            }

            public void setProductBuyAdd(List<?> productBuyAdd) {
                this.productBuyAdd = productBuyAdd;
            }

            /**
             * Three doubles with no relation enforced between them; an entry whose values were
             * never set reads 0.0 for each.
             */
            public static class CommDateBean implements Serializable{

                private double dataValue;
                private double subtractAmt;
                private double maxSubtractAmt;

                public double getDataValue() {
                    return dataValue;
                }

                public void setDataValue(double dataValue) {
                    this.dataValue = dataValue;
                }

                public double getSubtractAmt() {
                    return subtractAmt;
                }

                public void setSubtractAmt(double subtractAmt) {
                    this.subtractAmt = subtractAmt;
                }

                public double getMaxSubtractAmt() {
                    return maxSubtractAmt;
                }

                public void setMaxSubtractAmt(double maxSubtractAmt) {
                    this.maxSubtractAmt = maxSubtractAmt;
                }
            }
        }

        /**
         * Icon and detail fields come in Pc and App variants that are set independently; nothing
         * fills one from the other, so either may be null while its pair holds a value.
         */
        public static class SupportCardsBean implements Serializable{
            private int cardId;
            private String cardCode;
            private String cardName;
            private String cardCommonName;
            private String cardDesc;
            private String cardIconUrlPc;
            private String cardIconUrlApp;
            private String cardDetailIconPc;
            private String cardDetailIconApp;
            private String cardDetailDecApp;
            private String cardDetailDecPc;

            public int getCardId() {
                return cardId;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public String getCardCode() {
                return cardCode;
            }

            public void setCardCode(String cardCode) {
                this.cardCode = cardCode;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getCardCommonName() {
                return cardCommonName;
            }

            public void setCardCommonName(String cardCommonName) {
                this.cardCommonName = cardCommonName;
            }

            public String getCardDesc() {
                return cardDesc;
            }

            public void setCardDesc(String cardDesc) {
                this.cardDesc = cardDesc;
            }

            public String getCardIconUrlPc() {
                return cardIconUrlPc;
            }

            public void setCardIconUrlPc(String cardIconUrlPc) {
                this.cardIconUrlPc = cardIconUrlPc;
            }

            public String getCardIconUrlApp() {
                return cardIconUrlApp;
            }

            public void setCardIconUrlApp(String cardIconUrlApp) {
                this.cardIconUrlApp = cardIconUrlApp;
            }

            public String getCardDetailIconPc() {
                return cardDetailIconPc;
            }

            public void setCardDetailIconPc(String cardDetailIconPc) {
                this.cardDetailIconPc = cardDetailIconPc;
            }

            public String getCardDetailIconApp() {
                return cardDetailIconApp;
            }

            public void setCardDetailIconApp(String cardDetailIconApp) {
                this.cardDetailIconApp = cardDetailIconApp;
            }

            public String getCardDetailDecApp() {
                return cardDetailDecApp;
            }

            public void setCardDetailDecApp(String cardDetailDecApp) {
                this.cardDetailDecApp = cardDetailDecApp;
            }

            public String getCardDetailDecPc() {
                return cardDetailDecPc;
            }

            public void setCardDetailDecPc(String cardDetailDecPc) {
                this.cardDetailDecPc = cardDetailDecPc;
            }
        }

        /**
         * Holds an int status, four long time values and its own product list; every value is
         * stored as set, with no clock reads, ordering checks or range checks.
         */
        public static class MiaoBean implements  Serializable{

            /**
             * pmtStatus is a bare int with no named constants here, so any meaning of its values
             * lives in the code that reads it.
             */
            private int pmtStatus;
            private long pmtTime;
            private long validStartTime;
            private long validEndTime;
            /**
             * now is a plain field, not the current time: it holds only what setNow stored, and 0
             * if never set. Spans such as validEndTime - now should stay in long, since a
             * difference above 2147483647 overflows if cast to int.
             */
            private long now;
            /**
             * Its elements are ProductListBean, a separate, smaller type than the outer ResultBean
             * even where field names match.
             */
            private List<ProductListBean> productList;

            public int getPmtStatus() {
                return pmtStatus;
            }

            public void setPmtStatus(int pmtStatus) {
                this.pmtStatus = pmtStatus;
            }

            public long getPmtTime() {
                return pmtTime;
            }

            public void setPmtTime(long pmtTime) {
                this.pmtTime = pmtTime;
            }

            public long getValidStartTime() {
                return validStartTime;
            }

            public void setValidStartTime(long validStartTime) {
                this.validStartTime = validStartTime;
            }

            public long getValidEndTime() {
                return validEndTime;
            }

            public void setValidEndTime(long validEndTime) {
                this.validEndTime = validEndTime;
            }

            public long getNow() {
                return now;
            }

            public void setNow(long now) {
                this.now = now;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            /**
             * Shares productId, productCode, productName, ecPrice and marketPrice names with the
             * outer ResultBean but is an unrelated class, so an entry here cannot be passed where
             * ResultBean is expected.
             */
            public static class ProductListBean implements  Serializable{

                private int productId;
                private String productCode;
                private String productName;
                private double ecPrice;
                private String imageUrl;
                private String salesTittle;
                private String iconText;
                /**
                 * discountNum is text, not a number; turning it into one needs parsing, e.g.
                 * Double.parseDouble, which throws NumberFormatException for non-numeric text and
                 * NullPointerException for null.
                 */
                private String discountNum;
                /**
                 * marketPrice and ecPrice are separate doubles; nothing here keeps one above the
                 * other, and any discount worked out from them carries double rounding.
                 */
                private double marketPrice;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getProductCode() {
                    return productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public double getEcPrice() {
                    return ecPrice;
                }

                public void setEcPrice(double ecPrice) {
                    this.ecPrice = ecPrice;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getSalesTittle() {
                    return salesTittle;
                }

                public void setSalesTittle(String salesTittle) {
                    this.salesTittle = salesTittle;
                }

                public String getIconText() {
                    return iconText;
                }

                public void setIconText(String iconText) {
                    this.iconText = iconText;
                }

                public String getDiscountNum() {
                    return discountNum;
                }

                public void setDiscountNum(String discountNum) {
                    this.discountNum = discountNum;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }
            }
        }
    }
}
