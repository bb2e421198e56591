package app.utils.mvp.bean;

/**
 * Reply of checkBind and gmailBind: type "old" for a known phone, gmail the bound address or "no",
 * gateWay the way the account logs in.
 */
public class CheckBindEntity {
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
            private String type;
            private String gmail;
            private String gateWay;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGmail() {
                return gmail;
            }

            public void setGmail(String gmail) {
                this.gmail = gmail;
            }

            public String getGateWay() {
                return gateWay;
            }

            public void setGateWay(String gateWay) {
                this.gateWay = gateWay;
            }
        }
    }
}
