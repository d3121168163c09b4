/*
 * Read-only tree of a product's gift packaging offer. The top level holds code and msg, and result
 * holds the product image, the two prices and the pack groups. Each group lists three kinds of
 * option (packs, bags and greeting cards), and all three share one shape: an id, a label, an
 * availability flag and a selection flag. Callers walk result, then packGroupList, then a group's
 * three lists, and any level can be null if it was not filled.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The gift packaging offer of a product: its pack groups, each with the packs, bags and greeting
 * cards it allows, and the prices for the current choice. canUse and isSelected are 1 or 0.
 */
public class GiftDialogBean implements Serializable {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String productImg;
        /**
         * Prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; format them
         * for display rather than printing the raw value.
         */
        private double sumPrice;
        private double packPrice;
        private List<PackGroupListBean> packGroupList;

        public String getProductImg() {
            return productImg;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public List<PackGroupListBean> getPackGroupList() {
            return packGroupList;
        }

        public static class PackGroupListBean implements Serializable {

            /**
             * Numeric group id, separate from the ids of the packs, bags and cards inside the
             * group.
             */
            private int groupId;
            private String groupName;
            /**
             * The group's flag is spelled isSelect, while the items use isSelected; both are ints,
             * so compare them with 1 instead of treating them as booleans.
             */
            private int isSelect;
            private String imageUrl;
            /**
             * Ready-made price text for the group, kept apart from the numeric prices in
             * ResultBean.
             */
            private String priceStr;
            private List<PackListBean> packList;
            private List<BagListBean> bagList;
            private List<GreetingCardListBean> greetingCardList;

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPriceStr() {
                return priceStr;
            }

            public List<PackListBean> getPackList() {
                return packList;
            }

            public List<BagListBean> getBagList() {
                return bagList;
            }

            public List<GreetingCardListBean> getGreetingCardList() {
                return greetingCardList;
            }

            public static class PackListBean implements Serializable {

                private int packId;
                private String packName;
                /**
                 * Availability and selection are separate, so an item can be usable but not chosen
                 * (canUse 1, isSelected 0).
                 */
                private int canUse;
                private int isSelected;

                public int getPackId() {
                    return packId;
                }

                public String getPackName() {
                    return packName;
                }

                public int getCanUse() {
                    return canUse;
                }

                public int getIsSelected() {
                    return isSelected;
                }
            }

            public static class BagListBean implements Serializable {

                /**
                 * Bags repeat the pack shape, with bagId and bagName in place of packId and
                 * packName.
                 */
                private int bagId;
                private String bagName;
                private int canUse;
                private int isSelected;

                public int getBagId() {
                    return bagId;
                }

                public String getBagName() {
                    return bagName;
                }

                public int getCanUse() {
                    return canUse;
                }

                public int getIsSelected() {
                    return isSelected;
                }
            }

            public static class GreetingCardListBean implements Serializable {

                /**
                 * Cards are identified by cardId and labelled by their content text rather than by
                 * a name.
                 */
                private int cardId;
                private String cardContent;
                private int canUse;
                private int isSelected;

                public int getCardId() {
                    return cardId;
                }

                public String getCardContent() {
                    return cardContent;
                }

                public int getCanUse() {
                    return canUse;
                }

                public int getIsSelected() {
                    return isSelected;
                }
            }
        }
    }
}
