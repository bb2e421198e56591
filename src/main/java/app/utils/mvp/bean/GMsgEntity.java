/*
 * Shapes the message reply as a Cont wrapper around a ContBean whose records list holds one entry
 * per message. records is null when the reply carries none, as an outcome-only pushToken reply
 * may, so check it before iterating.
 */
package app.utils.mvp.bean;

import java.util.List;

/**
 * Reply of getMessageList (one page of the user's messages) and of pushToken (outcome only).
 */
public class GMsgEntity extends KoinResponseEntity<GMsgEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            public static class RecordsBean {
                /**
                 * A long, so large ids fit without overflow.
                 */
                private long id;
                private String title;
                private String content;
                /**
                 * Held as a long, which fits a numeric timestamp; this class does not fix its
                 * unit, so the code that formats it decides how to read it.
                 */
                private long createTime;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
