/*
 * Holds the part of the authentication reply that the bank-card screens use;
 * KoinAuthenticationEntity reads the same endpoint for the identity, life and video parts. The
 * name can arrive in two places: nested under userBasic and as realName at the top level. Either
 * one may be absent, and then its String is null.
 */
package app.utils.mvp.bean;

/**
 * Reply of getAuthenticationInfo as the bank-card screens read it: the name of the identity step
 * and the stored card.
 */
public class AuthenticationEntity extends KoinResponseEntity<AuthenticationEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            /**
             * Null when the reply has no userBasic object, so check it before calling getName.
             */
            private UserBasicBean userBasic;
            private String realName;
            private String bankName;
            /**
             * Kept as a String, so leading zeros survive and no numeric range limits the length.
             */
            private String bankCardNo;

            public UserBasicBean getUserBasic() {
                return userBasic;
            }

            public void setUserBasic(UserBasicBean userBasic) {
                this.userBasic = userBasic;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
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

            /**
             * Holds only the name of the basic identity step.
             */
            public static class UserBasicBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
