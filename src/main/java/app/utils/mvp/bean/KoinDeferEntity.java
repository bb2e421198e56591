/*
 * Wraps one String flag in the Cont generic. Because the flag is text, it has to be compared as
 * the string "1" and not as a number, and it reads null when the key is missing.
 */
package app.utils.mvp.bean;

/**
 * Reply of getDeferStatus: isExtend "1" when the order may be extended.
 */
public class KoinDeferEntity extends KoinResponseEntity<KoinDeferEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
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
