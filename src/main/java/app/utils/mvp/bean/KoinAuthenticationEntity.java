/*
 * Gathers what the verification steps have stored, so each step's screen can prefill its form from
 * one reply. ContBean splits the data into three nested objects, for the basic and identity form,
 * the document photos and the life form, and keeps the video fields at its own level. Each nested
 * object is null when the reply omits it. Every leaf is a String, so a missing key reads null and
 * never as an empty value, and screens must test for null before showing or comparing a field.
 */
package app.utils.mvp.bean;

/**
 * Reply of getAuthenticationInfo for the verification steps: the stored identity details and
 * photos, the life form with its two contacts and work picture, and the video.
 */
public class KoinAuthenticationEntity extends KoinResponseEntity<KoinAuthenticationEntity.ResponseBean> {
    public static class ResponseBean extends Cont<ResponseBean.ContBean> {
        public static class ContBean {
            /**
             * Null when the reply has no userBasic object. Its type extends the uploadIdCard
             * content bean, so an instance can be passed wherever that parent type is expected,
             * and a form can be filled from either reply through the same inherited accessors.
             */
            private UserBasicBean userBasic;
            /**
             * Holds only photo addresses; null when the reply has no userIdentity object.
             */
            private UserIdentityBean userIdentity;
            /**
             * Null when the reply has no userLife object, so the life form must check it before
             * reading contacts or the work picture.
             */
            private UserLifeBean userLife;
            /**
             * videoUrl and videoImg sit directly on ContBean and not in a nested object, so each
             * is present or null on its own, whatever the state of the other parts.
             */
            private String videoUrl;
            private String videoImg;

            public UserBasicBean getUserBasic() {
                return userBasic;
            }

            public void setUserBasic(UserBasicBean userBasic) {
                this.userBasic = userBasic;
            }

            public UserIdentityBean getUserIdentity() {
                return userIdentity;
            }

            public void setUserIdentity(UserIdentityBean userIdentity) {
                this.userIdentity = userIdentity;
            }

            public UserLifeBean getUserLife() {
                return userLife;
            }

            public void setUserLife(UserLifeBean userLife) {
                this.userLife = userLife;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            /** The identity details as uploadIdCard reads them, and the rest of the basic form. */
            public static class UserBasicBean extends UploadIdCardBean.ResponseBean.ContBean {
                /**
                 * A String, so a leading plus sign or zero is kept as sent and no length limit
                 * applies.
                 */
                private String phone;
                /**
                 * education and marriage are free Strings; this class enforces no set of allowed
                 * values, so a screen mapping them to choices must match the server's wording
                 * exactly.
                 */
                private String education;
                private String marriage;
                /**
                 * The home address is split into province, city, area and street plus a free
                 * address line. UserLifeBean has the same five fields of its own, so the basic
                 * form and the life form each keep an address, and the two may differ.
                 */
                private String province;
                private String city;
                private String area;
                private String street;
                private String address;
                /**
                 * A separate number from phone; nothing here requires either to be set or ties one
                 * to the other.
                 */
                private String whatsApp;

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getEducation() {
                    return education;
                }

                public void setEducation(String education) {
                    this.education = education;
                }

                public String getMarriage() {
                    return marriage;
                }

                public void setMarriage(String marriage) {
                    this.marriage = marriage;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getStreet() {
                    return street;
                }

                public void setStreet(String street) {
                    this.street = street;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getWhatsApp() {
                    return whatsApp;
                }

                public void setWhatsApp(String whatsApp) {
                    this.whatsApp = whatsApp;
                }
            }

            /**
             * The three photo addresses of the identity step, each an independent String that is
             * null when the reply omits it, so a screen can show one picture while another is
             * still missing.
             */
            public static class UserIdentityBean {
                private String frontImg;
                private String backImg;
                private String bodyImg;

                public String getFrontImg() {
                    return frontImg;
                }

                public void setFrontImg(String frontImg) {
                    this.frontImg = frontImg;
                }

                public String getBackImg() {
                    return backImg;
                }

                public void setBackImg(String backImg) {
                    this.backImg = backImg;
                }

                public String getBodyImg() {
                    return bodyImg;
                }

                public void setBodyImg(String bodyImg) {
                    this.bodyImg = bodyImg;
                }
            }

            /**
             * Holds two contacts, each kept as a relation, a name and a phone with the same
             * numeric suffix, then a work address, the company and a work picture. Only the suffix
             * links the three fields of a contact, so any code that reads or writes them must keep
             * the 1 fields and the 2 fields together.
             */
            public static class UserLifeBean {
                /**
                 * relation1, name1 and phone1 make up the first contact; relation2, name2 and
                 * phone2 repeat the pattern for the second.
                 */
                private String relation1;
                private String name1;
                private String phone1;
                private String relation2;
                private String name2;
                private String phone2;
                /**
                 * The same five address parts as UserBasicBean, held in their own fields here, so
                 * a change to one address never alters the other.
                 */
                private String province;
                private String city;
                private String area;
                private String street;
                private String address;
                private String companyName;
                /**
                 * workImg holds the picture's address and workImgTitle its label. They are
                 * separate Strings, so either may be set without the other.
                 */
                private String workImg;
                private String workImgTitle;

                public String getRelation1() {
                    return relation1;
                }

                public void setRelation1(String relation1) {
                    this.relation1 = relation1;
                }

                public String getName1() {
                    return name1;
                }

                public void setName1(String name1) {
                    this.name1 = name1;
                }

                public String getPhone1() {
                    return phone1;
                }

                public void setPhone1(String phone1) {
                    this.phone1 = phone1;
                }

                public String getRelation2() {
                    return relation2;
                }

                public void setRelation2(String relation2) {
                    this.relation2 = relation2;
                }

                public String getName2() {
                    return name2;
                }

                public void setName2(String name2) {
                    this.name2 = name2;
                }

                public String getPhone2() {
                    return phone2;
                }

                public void setPhone2(String phone2) {
                    this.phone2 = phone2;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getStreet() {
                    return street;
                }

                public void setStreet(String street) {
                    this.street = street;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public String getWorkImg() {
                    return workImg;
                }

                public void setWorkImg(String workImg) {
                    this.workImg = workImg;
                }

                public String getWorkImgTitle() {
                    return workImgTitle;
                }

                public void setWorkImgTitle(String workImgTitle) {
                    this.workImgTitle = workImgTitle;
                }
            }
        }
    }
}
