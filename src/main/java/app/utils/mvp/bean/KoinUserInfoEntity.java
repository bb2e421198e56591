package app.utils.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getUserInfo: the user's state with the verification flags (1 when a step is done), the
 * latest order and the loan products on offer.
 * orderStatus is that order's status (-1 when there is none); select marks the product chosen on
 * screen and is not sent by the server.
 */
public class KoinUserInfoEntity {
    private int code;
    private String msg;
    private ResponseBean response;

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

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() {
            return cont;
        }

        public void setCont(ContBean cont) {
            this.cont = cont;
        }

        public static class ContBean {
            private int userStatus;
            private int authStatus;
            private int frozenDays;
            private int userInfo;
            private int lifeInfo;
            private int userVideo;
            private int userBankCard;
            private String servicePhone;
            private int orderStatus;
            private String auditOrderNo;
            private long loanAmount;
            private long repayAmount;
            private long repayMoneyDate;
            private int isOverDue;
            private int overDueDays;
            private long fineAmount;
            private List<LoanProductListBean> loanProductList;

            public int getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public int getFrozenDays() {
                return frozenDays;
            }

            public void setFrozenDays(int frozenDays) {
                this.frozenDays = frozenDays;
            }

            public int getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(int userInfo) {
                this.userInfo = userInfo;
            }

            public int getLifeInfo() {
                return lifeInfo;
            }

            public void setLifeInfo(int lifeInfo) {
                this.lifeInfo = lifeInfo;
            }

            public int getUserVideo() {
                return userVideo;
            }

            public void setUserVideo(int userVideo) {
                this.userVideo = userVideo;
            }

            public int getUserBankCard() {
                return userBankCard;
            }

            public void setUserBankCard(int userBankCard) {
                this.userBankCard = userBankCard;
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

            public List<LoanProductListBean> getLoanProductList() {
                return loanProductList;
            }

            public void setLoanProductList(List<LoanProductListBean> loanProductList) {
                this.loanProductList = loanProductList;
            }

            public static class LoanProductListBean implements Serializable {
                private long id;
                private String loanAmount;
                private int loanDate;
                private Long receiveAmount;
                private Long repayAmount;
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

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
