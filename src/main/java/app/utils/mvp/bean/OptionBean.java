/*
 * Holds the getOptionInfo reply, where getResponse().getCont() yields a ContBean with one list of
 * option texts per picker. A list the reply lacks stays null rather than empty.
 */
package app.utils.mvp.bean;

import java.util.List;

/**
 * Reply of getOptionInfo: the choices of each picker, turned into picker items by
 * FixedUtilsLanvidor.getListValue.
 */
public class OptionBean extends KoinResponseEntity<OptionBean.ResponseBean> {
    /**
     * Binds Cont to this ContBean, so getCont() needs no cast.
     */
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            private List<String> sexList;
            private List<String> marryList;
            private List<String> eduList;
            private List<String> bankList;
            private List<String> relationList;

            /**
             * Like every getter here, it returns the stored list, not a copy, so editing the
             * result changes this bean.
             */
            public List<String> getSexList() {
                return sexList;
            }

            public void setSexList(List<String> sexList) {
                this.sexList = sexList;
            }

            public List<String> getMarryList() {
                return marryList;
            }

            public void setMarryList(List<String> marryList) {
                this.marryList = marryList;
            }

            public List<String> getEduList() {
                return eduList;
            }

            public void setEduList(List<String> eduList) {
                this.eduList = eduList;
            }

            public List<String> getBankList() {
                return bankList;
            }

            public void setBankList(List<String> bankList) {
                this.bankList = bankList;
            }

            public List<String> getRelationList() {
                return relationList;
            }

            public void setRelationList(List<String> relationList) {
                this.relationList = relationList;
            }
        }
    }
}
