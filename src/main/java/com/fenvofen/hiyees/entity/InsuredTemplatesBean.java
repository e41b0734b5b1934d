/*
 * Models a form template as a three-level tree: a named template holds a list of sections, each
 * section holds a title, a shared reminder and a list of items, and each item holds a label,
 * placeholder text, a click type, the key its value is committed under, and an untyped list of
 * choices. None of these classes has table annotations or implements Serializable. The setters
 * store the list they receive and the getters return that same list, so changes made to a list
 * after setting it show through the bean. The outer toString descends through the lists, printing
 * each nested bean with its own toString.
 */
package com.fenvofen.hiyees.entity;

import java.util.List;

public class InsuredTemplatesBean {

    private String templateName;
    /**
     * null until set; callers iterating it must allow for that.
     */
    private List<BodyBean> body;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * A null body prints as body=null and an empty list as body=[], so the output tells the two
     * cases apart.
     */
    @Override
    public String toString() {
        return "InsuredTemplatesBean{" +
                "templateName='" + templateName + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * A static nested class, so instances can be created without an enclosing
     * InsuredTemplatesBean.
     */
    public static class BodyBean {

        private String secTitle;
        private String commonRemind;
        private List<SubTitleBean> subTitle;

        public String getSecTitle() {
            return secTitle;
        }

        public void setSecTitle(String secTitle) {
            this.secTitle = secTitle;
        }

        public String getCommonRemind() {
            return commonRemind;
        }

        public void setCommonRemind(String commonRemind) {
            this.commonRemind = commonRemind;
        }

        public List<SubTitleBean> getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(List<SubTitleBean> subTitle) {
            this.subTitle = subTitle;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "secTitle='" + secTitle + '\'' +
                    ", commonRemind='" + commonRemind + '\'' +
                    ", subTitle=" + subTitle +
                    '}';
        }

        /**
         * Also static, so items are created on their own and attached to a section through
         * setSubTitle.
         */
        public static class SubTitleBean {

            private String itemName;
            private String placeholder;
            private String clickType;
            private String commitKey;
            /**
             * List<?> admits any element type; elements read from it are Object, so callers must
             * cast to the type they expect.
             */
            private List<?> pickArray;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getClickType() {
                return clickType;
            }

            public void setClickType(String clickType) {
                this.clickType = clickType;
            }

            public String getCommitKey() {
                return commitKey;
            }

            public void setCommitKey(String commitKey) {
                this.commitKey = commitKey;
            }

            public List<?> getPickArray() {
                return pickArray;
            }

            public void setPickArray(List<?> pickArray) {
                this.pickArray = pickArray;
            }

            /**
             * pickArray is printed through the list's own toString, so its elements appear in
             * whatever form their classes print.
             */
            @Override
            public String toString() {
                return "SubTitleBean{" +
                        "itemName='" + itemName + '\'' +
                        ", placeholder='" + placeholder + '\'' +
                        ", clickType='" + clickType + '\'' +
                        ", commitKey='" + commitKey + '\'' +
                        ", pickArray=" + pickArray +
                        '}';
            }
        }
    }
}
