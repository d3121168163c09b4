package com.zalbenix.ezf.bean;

/**
 * Patient info of the member; result is null while none was saved.
 */
public class PatientInfoBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * gender is "M" or "F".
     */
    public static class ResultBean {

        private String id;
        private String name;
        private String birthday;
        private String contactPhone;
        private String gender;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getGender() {
            return gender;
        }
    }
}
