package app.utils.mvp.bean;

import java.util.List;

/**
 * Reply with a response: R is the bean's own ResponseBean, which mostly holds one object in cont
 * (Cont) or the rows in list (Rows).
 */
public class KoinResponseEntity<R> extends KoinCommonEntity {
    private R response;

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public static class Cont<C> {
        private C cont;

        public C getCont() {
            return cont;
        }

        public void setCont(C cont) {
            this.cont = cont;
        }
    }

    public static class Rows<L> {
        private List<L> list;

        public List<L> getList() {
            return list;
        }

        public void setList(List<L> list) {
            this.list = list;
        }
    }
}
