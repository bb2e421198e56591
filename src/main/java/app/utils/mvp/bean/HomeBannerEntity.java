/*
 * Ties each banner to an id, the picture to show and the address it opens. KoinLoanBannerEntity
 * extends this class, so the loan-page banners and the addRecord reply share this exact shape, and
 * any change here reaches them too.
 */
package app.utils.mvp.bean;

/**
 * Reply of getBanner: the home banners.
 */
public class HomeBannerEntity extends KoinResponseEntity<HomeBannerEntity.ResponseBean> {
    public static class ResponseBean extends Rows<ResponseBean.ListBean> {
        public static class ListBean {
            private long id;
            private String imgUrl;
            private String linkUrl;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
