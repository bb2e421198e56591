package app.utils.mvp.bean;

import java.util.List;

/**
 * Reply of getOptionInfo: the choices of each picker, turned into picker items by
 * FixedUtilsLanvidor.getListValue.
 */
public class OptionBean {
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
            private List<String> sexList;
            private List<String> marryList;
            private List<String> eduList;
            private List<String> bankList;
            private List<String> relationList;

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
