package app.utils.mvp.bean;

import java.util.List;

/**
 * Reply of getCouponList, getCoupon and getCouponDelete. reduce is the amount a coupon takes off,
 * loanDate the loan term it applies to.
 */
public class KoinCouponEntity {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private long reduce;
            private String loanDate;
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
