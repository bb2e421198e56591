/*
 * Maps each region to a numeric id and a display name. The id of a chosen region is the value to
 * send next to fetch the level below it.
 */
package app.utils.mvp.bean;

/**
 * Reply of getCityList: the regions one level below the id that was sent.
 */
public class CityListBean extends KoinResponseEntity<CityListBean.ResponseBean> {
    public static class ResponseBean extends Rows<ResponseBean.ListBean> {
        public static class ListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
