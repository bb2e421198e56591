/*
 * Holds the verification progress that tells the app which step is still open. The reply reaches
 * it through the Cont generic as one ContBean of plain int fields. A key missing from the reply
 * leaves its field at 0, which for a step flag means not done and for authStatus means steps open.
 */
package app.utils.mvp.bean;

/**
 * Reply of getAuthUserInfo: authStatus (0 steps open, 1 all done, otherwise frozen for frozenDays)
 * and one flag per verification step, 1 when that step is done.
 */
public class AuthInfoEntity extends KoinResponseEntity<AuthInfoEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            /**
             * Read as a bare int with no named constants, so the frozen case covers every value
             * other than 0 and 1, including negative ones.
             */
            private int authStatus;
            private int userInfo;
            private int lifeInfo;
            private int userVideo;
            private int userBankCard;
            /**
             * Meaningful only in the frozen case; otherwise it holds whatever the reply sent, or 0
             * when the key is absent.
             */
            private int frozenDays;

            public int getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public int getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(int userInfo) {
                this.userInfo = userInfo;
            }

            public int getLifeInfo() {
                return lifeInfo;
            }

            public void setLifeInfo(int lifeInfo) {
                this.lifeInfo = lifeInfo;
            }

            public int getUserVideo() {
                return userVideo;
            }

            public void setUserVideo(int userVideo) {
                this.userVideo = userVideo;
            }

            public int getUserBankCard() {
                return userBankCard;
            }

            public void setUserBankCard(int userBankCard) {
                this.userBankCard = userBankCard;
            }

            public int getFrozenDays() {
                return frozenDays;
            }

            public void setFrozenDays(int frozenDays) {
                this.frozenDays = frozenDays;
            }
        }
    }
}
