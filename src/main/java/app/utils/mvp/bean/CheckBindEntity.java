package app.utils.mvp.bean;

/**
 * Reply of checkBind and gmailBind: type "old" for a known phone, gmail the bound address or "no",
 * gateWay the way the account logs in.
 */
public class CheckBindEntity extends KoinResponseEntity<CheckBindEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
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
