package app.utils.mvp.bean;

/**
 * Reply of getImageParams. UploadKeys is the whole reply: the bucket and the temporary keys with
 * which the pictures and videos are put into object storage. Its members are read as fields.
 */
public class CardEntityResponse {

    public static class UploadKeys {
        public int code;
        public String msg;
        public ResponseBean response;

        public static class ResponseBean {
            public ContBean cont;
        }

        public static class ContBean {
            public String bucket;
            public CredentialsBean credentials;
        }

        public static class CredentialsBean {
            public String accessKeyId;
            public String accessKeySecret;
            public String securityToken;
        }
    }
}
