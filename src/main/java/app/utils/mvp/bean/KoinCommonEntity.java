package app.utils.mvp.bean;

/**
 * Reply that carries only the outcome, and the envelope of every other reply: code 1 for
 * success, otherwise msg says why.
 */
public class KoinCommonEntity {
    private int code;
    private String msg;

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
}
