/*
 * Models the order list shared by the borrow and repay screens. ResponseBean adds one cont String
 * beside the rows of ListBean, and each ListBean is one order with its amounts, rates, dates, card
 * and partial-repayment state. Amounts and dates are longs, rates are doubles and status and flags
 * are ints, so a missing key reads as 0 and cannot be told apart from a real zero. Because
 * ListBean is Serializable, every field added to it must also be Serializable; otherwise passing
 * an order as an extra fails at run time.
 */
package app.utils.mvp.bean;

import java.io.Serializable;

/**
 * Reply of getLoanOrderList and getRepayList: one page of orders, and in cont the address of the
 * repayment page. An order goes to the detail screens as an extra, so it is Serializable.
 */
public class KoinBorrowListEntity extends KoinResponseEntity<KoinBorrowListEntity.ResponseBean> {
    public static class ResponseBean extends Rows<ResponseBean.ListBean> {
        /**
         * A plain String that holds the repayment page address directly; null when the reply omits
         * it.
         */
        private String cont;

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public static class ListBean implements Serializable {
            /**
             * The order's number, kept as text, so it is passed and compared as a String and never
             * parsed.
             */
            private String auditOrderNo;
            /**
             * A bare int with no constants defined in this class, so any screen that branches on
             * it must use the same codes as the server.
             */
            private int status;
            /**
             * isOverDue and overDueDays arrive as separate values, and nothing in this class keeps
             * them consistent with each other.
             */
            private int isOverDue;
            /**
             * Money fields are longs, so sums stay exact integers. No currency or scale is set
             * here, so display code decides how to format them.
             */
            private long loanAmount;
            /**
             * An int, while the date fields below are longs, so the two kinds cannot be compared
             * or swapped without a conversion.
             */
            private int loanDate;
            private long receiveAmount;
            private long repayAmount;
            private long lowRepayAmount;
            private long fineAmount;
            private int overDueDays;
            /**
             * dayRate and punishRate are doubles. Multiplying one by a long amount gives a double,
             * which has to be rounded back to a long before it is shown or stored as money.
             */
            private double dayRate;
            private double punishRate;
            /**
             * The four date fields are longs, wide enough for millisecond timestamps. A missing
             * date reads as 0, the same value a real zero would have, so absence cannot be
             * detected from the number alone.
             */
            private long applyMoneyDate;
            private long loanMoneyDate;
            private long repayMoneyDate;
            private long actualRepayMoneyDate;
            private String bankName;
            private String bankCardNo;
            /**
             * isViewPart and isPartRepaySuccess are int flags for partial repayment;
             * partRepayAmount and partRepayDate read 0 when the reply has no partial payment.
             */
            private int isViewPart;
            private int isPartRepaySuccess;
            private long partRepayAmount;
            private long partRepayDate;

            public String getAuditOrderNo() {
                return auditOrderNo;
            }

            public void setAuditOrderNo(String auditOrderNo) {
                this.auditOrderNo = auditOrderNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsOverDue() {
                return isOverDue;
            }

            public void setIsOverDue(int isOverDue) {
                this.isOverDue = isOverDue;
            }

            public long getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(long loanAmount) {
                this.loanAmount = loanAmount;
            }

            public int getLoanDate() {
                return loanDate;
            }

            public void setLoanDate(int loanDate) {
                this.loanDate = loanDate;
            }

            public long getReceiveAmount() {
                return receiveAmount;
            }

            public void setReceiveAmount(long receiveAmount) {
                this.receiveAmount = receiveAmount;
            }

            public long getRepayAmount() {
                return repayAmount;
            }

            public void setRepayAmount(long repayAmount) {
                this.repayAmount = repayAmount;
            }

            public long getLowRepayAmount() {
                return lowRepayAmount;
            }

            public void setLowRepayAmount(long lowRepayAmount) {
                this.lowRepayAmount = lowRepayAmount;
            }

            public long getFineAmount() {
                return fineAmount;
            }

            public void setFineAmount(long fineAmount) {
                this.fineAmount = fineAmount;
            }

            public int getOverDueDays() {
                return overDueDays;
            }

            public void setOverDueDays(int overDueDays) {
                this.overDueDays = overDueDays;
            }

            public double getDayRate() {
                return dayRate;
            }

            public void setDayRate(double dayRate) {
                this.dayRate = dayRate;
            }

            public double getPunishRate() {
                return punishRate;
            }

            public void setPunishRate(double punishRate) {
                this.punishRate = punishRate;
            }

            public long getApplyMoneyDate() {
                return applyMoneyDate;
            }

            public void setApplyMoneyDate(long applyMoneyDate) {
                this.applyMoneyDate = applyMoneyDate;
            }

            public long getLoanMoneyDate() {
                return loanMoneyDate;
            }

            public void setLoanMoneyDate(long loanMoneyDate) {
                this.loanMoneyDate = loanMoneyDate;
            }

            public long getRepayMoneyDate() {
                return repayMoneyDate;
            }

            public void setRepayMoneyDate(long repayMoneyDate) {
                this.repayMoneyDate = repayMoneyDate;
            }

            public long getActualRepayMoneyDate() {
                return actualRepayMoneyDate;
            }

            public void setActualRepayMoneyDate(long actualRepayMoneyDate) {
                this.actualRepayMoneyDate = actualRepayMoneyDate;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public int getIsViewPart() {
                return isViewPart;
            }

            public void setIsViewPart(int isViewPart) {
                this.isViewPart = isViewPart;
            }

            public int getIsPartRepaySuccess() {
                return isPartRepaySuccess;
            }

            public void setIsPartRepaySuccess(int isPartRepaySuccess) {
                this.isPartRepaySuccess = isPartRepaySuccess;
            }

            public long getPartRepayAmount() {
                return partRepayAmount;
            }

            public void setPartRepayAmount(long partRepayAmount) {
                this.partRepayAmount = partRepayAmount;
            }

            public long getPartRepayDate() {
                return partRepayDate;
            }

            public void setPartRepayDate(long partRepayDate) {
                this.partRepayDate = partRepayDate;
            }
        }
    }
}
