/*
 * Gives each coupon an id, name, amount, term and validity window as plain fields, listed through
 * the Rows generic of the reply. The outcome-only calls that share this class may leave the rows
 * empty.
 */
package app.utils.mvp.bean;

/**
 * Reply of getCouponList, getCoupon and getCouponDelete. reduce is the amount a coupon takes off,
 * loanDate the loan term it applies to.
 */
public class KoinCouponEntity extends KoinResponseEntity<KoinCouponEntity.ResponseBean> {
    public static class ResponseBean extends Rows<ResponseBean.ListBean> {
        public static class ListBean {
            private int id;
            private String name;
            /**
             * A long, like the amounts in KoinBorrowListEntity, so the two can be subtracted
             * without conversion.
             */
            private long reduce;
            /**
             * A String here, while KoinBorrowListEntity holds its loanDate as an int, so matching
             * a coupon to an order needs a parse or a toString first.
             */
            private String loanDate;
            /**
             * startTime and endTime are longs. A missing one reads as 0, so a check against the
             * current time treats it as long past.
             */
            private long startTime;
            private long endTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getReduce() {
                return reduce;
            }

            public void setReduce(long reduce) {
                this.reduce = reduce;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public void setLoanDate(String loanDate) {
                this.loanDate = loanDate;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }
    }
}
