package app.utils.mvp.bean;

/**
 * Reply of getDeferStatus: isExtend "1" when the order may be extended.
 */
public class KoinDeferEntity {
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
            private String isExtend;

            public String getIsExtend() {
                return isExtend;
            }

            public void setIsExtend(String isExtend) {
                this.isExtend = isExtend;
            }
        }
    }
}
