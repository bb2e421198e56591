/*
 * Holds the uploadIdCard reply, where getResponse().getCont() yields a ContBean of the fields read
 * from the card. All of them are kept as strings, sex and birthday included, so any parsing is
 * left to the caller.
 */
package app.utils.mvp.bean;

/**
 * Reply of uploadIdCard: what was read from the card front (birthday as day-month-year).
 */
public class UploadIdCardBean extends KoinResponseEntity<UploadIdCardBean.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        /**
         * Each field stays null when the reply leaves it out. The birthday string is stored as
         * sent and not checked here.
         */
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
