/*
 * Carries the getUserInfo reply through two wrappers: the outer entity holds a ResponseBean, whose
 * cont is a ContBean. That ContBean inherits the verification flags of
 * AuthInfoEntity.ResponseBean.ContBean and adds user, order and repayment fields plus the list of
 * loan products. Readers reach the data through getResponse().getCont(), and either step can be
 * null when the reply leaves that part out.
 */
package app.utils.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getUserInfo: the user's state with the verification flags of getAuthUserInfo, the
 * latest order and the loan products on offer.
 * orderStatus is that order's status (-1 when there is none); select marks the product chosen on
 * screen and is not sent by the server.
 */
public class KoinUserInfoEntity extends KoinResponseEntity<KoinUserInfoEntity.ResponseBean> {
    /**
     * Binds Cont's type parameter to the ContBean below, so getCont() returns it with no cast.
     */
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean extends AuthInfoEntity.ResponseBean.ContBean {
            /**
             * The numeric fields are primitives, so a field the reply omits reads as 0 and can't
             * be told apart from a sent 0.
             */
            private int userStatus;
            private String servicePhone;
            /**
             * A missing orderStatus reads as 0, not as the -1 that the class comment gives for no
             * order.
             */
            private int orderStatus;
            private String auditOrderNo;
            /**
             * Kept as a long here, while LoanProductListBean.loanAmount is a String, so comparing
             * the two needs parsing first.
             */
            private long loanAmount;
            private long repayAmount;
            private long repayMoneyDate;
            private int isOverDue;
            private int overDueDays;
            private long fineAmount;
            /**
             * Null when the reply has no list, not empty.
             */
            private List<LoanProductListBean> loanProductList;

            public int getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            public String getServicePhone() {
                return servicePhone;
            }

            public void setServicePhone(String servicePhone) {
                this.servicePhone = servicePhone;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getAuditOrderNo() {
                return auditOrderNo;
            }

            public void setAuditOrderNo(String auditOrderNo) {
                this.auditOrderNo = auditOrderNo;
            }

            public long getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(long loanAmount) {
                this.loanAmount = loanAmount;
            }

            public long getRepayAmount() {
                return repayAmount;
            }

            public void setRepayAmount(long repayAmount) {
                this.repayAmount = repayAmount;
            }

            public long getRepayMoneyDate() {
                return repayMoneyDate;
            }

            public void setRepayMoneyDate(long repayMoneyDate) {
                this.repayMoneyDate = repayMoneyDate;
            }

            public int getIsOverDue() {
                return isOverDue;
            }

            public void setIsOverDue(int isOverDue) {
                this.isOverDue = isOverDue;
            }

            public int getOverDueDays() {
                return overDueDays;
            }

            public void setOverDueDays(int overDueDays) {
                this.overDueDays = overDueDays;
            }

            public long getFineAmount() {
                return fineAmount;
            }

            public void setFineAmount(long fineAmount) {
                this.fineAmount = fineAmount;
            }

            /**
             * Returns the stored list itself, so changes made through it, such as setSelect on an
             * item, show in this bean.
             */
            public List<LoanProductListBean> getLoanProductList() {
                return loanProductList;
            }

            public void setLoanProductList(List<LoanProductListBean> loanProductList) {
                this.loanProductList = loanProductList;
            }

            /**
             * Serializable, so a single product can be written with Java serialization. The
             * enclosing ContBean is not Serializable, so the whole reply can't be written that
             * way.
             */
            public static class LoanProductListBean implements Serializable {
                private long id;
                private String loanAmount;
                private int loanDate;
                /**
                 * receiveAmount and repayAmount are boxed Long, so they stay null when missing,
                 * unlike the primitive amounts of ContBean. Unboxing a null one throws
                 * NullPointerException.
                 */
                private Long receiveAmount;
                private Long repayAmount;
                /**
                 * Starts false. As a non-transient field it is still written by Java
                 * serialization, even though it holds only screen state.
                 */
                private boolean select;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getLoanAmount() {
                    return loanAmount;
                }

                public void setLoanAmount(String loanAmount) {
                    this.loanAmount = loanAmount;
                }

                public int getLoanDate() {
                    return loanDate;
                }

                public void setLoanDate(int loanDate) {
                    this.loanDate = loanDate;
                }

                public Long getReceiveAmount() {
                    return receiveAmount;
                }

                public void setReceiveAmount(Long receiveAmount) {
                    this.receiveAmount = receiveAmount;
                }

                public Long getRepayAmount() {
                    return repayAmount;
                }

                public void setRepayAmount(Long repayAmount) {
                    this.repayAmount = repayAmount;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Sets only this item, so marking one product leaves the others' flags as they
                 * were. Keeping a single choice is up to the caller.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
