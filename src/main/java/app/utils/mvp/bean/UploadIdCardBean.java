package app.utils.mvp.bean;

/**
 * Reply of uploadIdCard: what was read from the card front (birthday as day-month-year).
 */
public class UploadIdCardBean {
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
            private String name;
            private String idCardNo;
            private String sex;
            private String birthday;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }
    }
}
