package app.utils.mvp.bean;

/**
 * Reply of getAuthenticationInfo as the bank-card screens read it: the name of the identity step
 * and the stored card.
 */
public class AticationEntity {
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
            private UserBasicBean userBasic;
            private String realName;
            private String bankName;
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
