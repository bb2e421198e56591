/*
 * Describes the loan-product reply. ResponseBean keeps the featured list next to its Cont content,
 * whose ContBean holds the full market list. ListBean extends MarketLoanTempAllBean and adds no
 * fields, so a featured product can be passed anywhere a market product is expected, and a field
 * added to the parent shows up in both lists.
 */
package app.utils.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLoanList: list holds the featured products, cont.marketLoanTempAll all market
 * products. Both kinds are handed to the detail screen, so they are Serializable.
 */
public class KoinLoanListEntity extends KoinResponseEntity<KoinLoanListEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        /**
         * This list sits on ResponseBean itself, not inside ContBean. Featured items are reached
         * through getList and market items through getMarketLoanTempAll on the ContBean, and
         * either one is null when the reply omits it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ContBean {
            /**
             * Null when the reply omits it, so check it before iterating.
             */
            private List<MarketLoanTempAllBean> marketLoanTempAll;

            public List<MarketLoanTempAllBean> getMarketLoanTempAll() {
                return marketLoanTempAll;
            }

            public void setMarketLoanTempAll(List<MarketLoanTempAllBean> marketLoanTempAll) {
                this.marketLoanTempAll = marketLoanTempAll;
            }

            /**
             * Serializable so that a product can travel as an extra. Every field therefore has to
             * stay Serializable; Strings and a long are, and iconList is a special case.
             */
            public static class MarketLoanTempAllBean implements Serializable {
                private long id;
                private String name;
                private String logo;
                /**
                 * money, loanTerm, loanPassRate and payTime are Strings and are shown as sent.
                 * Nothing here does arithmetic on them, and any calculation would need a parse
                 * first, which fails on text that is not a number.
                 */
                private String money;
                private String loanTerm;
                private String loanPassRate;
                private String payTime;
                /**
                 * loanIntroduce and applyRequire are free text with no length limit here, so the
                 * screen that shows them must allow for long values or null.
                 */
                private String loanIntroduce;
                private String applyRequire;
                /**
                 * Declared as List, which is not Serializable in itself. Serializing the product
                 * succeeds only when the concrete list the parser created is Serializable, as
                 * java.util.ArrayList is.
                 */
                private List<String> iconList;
                /**
                 * pictureA, pictureB and pictureC are three separate fields rather than a list, so
                 * code that shows them handles each one on its own, and any of them may be null.
                 */
                private String pictureA;
                private String pictureB;
                private String pictureC;
                /**
                 * The address this product opens; null when the reply gives none, so check it
                 * before opening a page.
                 */
                private String linkUrl;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getLoanTerm() {
                    return loanTerm;
                }

                public void setLoanTerm(String loanTerm) {
                    this.loanTerm = loanTerm;
                }

                public String getLoanPassRate() {
                    return loanPassRate;
                }

                public void setLoanPassRate(String loanPassRate) {
                    this.loanPassRate = loanPassRate;
                }

                public String getPayTime() {
                    return payTime;
                }

                public void setPayTime(String payTime) {
                    this.payTime = payTime;
                }

                public String getLoanIntroduce() {
                    return loanIntroduce;
                }

                public void setLoanIntroduce(String loanIntroduce) {
                    this.loanIntroduce = loanIntroduce;
                }

                public String getApplyRequire() {
                    return applyRequire;
                }

                public void setApplyRequire(String applyRequire) {
                    this.applyRequire = applyRequire;
                }

                public List<String> getIconList() {
                    return iconList;
                }

                public void setIconList(List<String> iconList) {
                    this.iconList = iconList;
                }

                public String getPictureA() {
                    return pictureA;
                }

                public void setPictureA(String pictureA) {
                    this.pictureA = pictureA;
                }

                public String getPictureB() {
                    return pictureB;
                }

                public void setPictureB(String pictureB) {
                    this.pictureB = pictureB;
                }

                public String getPictureC() {
                    return pictureC;
                }

                public void setPictureC(String pictureC) {
                    this.pictureC = pictureC;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }
            }
        }

        /** A featured product: the same fields as a market product. */
        public static class ListBean extends ContBean.MarketLoanTempAllBean {
        }
    }
}
