package app.utils.mvp.bean;

/**
 * Reply of the login requests (captcha, SMS code, login, log out) and of the plain submits.
 * cont holds the captcha for getImageCode and the session for sendLogin; isLogin 0 marks a user
 * who was registered by this login.
 */
public class ResultEntity extends KoinResponseEntity<ResultEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            private String captchakey;
            private String captchacont;
            private String token;
            private String phone;
            private long uid;
            private int isLogin;

            public String getCaptchakey() {
                return captchakey;
            }

            public void setCaptchakey(String captchakey) {
                this.captchakey = captchakey;
            }

            public String getCaptchacont() {
                return captchacont;
            }

            public void setCaptchacont(String captchacont) {
                this.captchacont = captchacont;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public int getIsLogin() {
                return isLogin;
            }

            public void setIsLogin(int isLogin) {
                this.isLogin = isLogin;
            }
        }
    }
}
