/*
 * Nests question data two levels deep. result holds firstList; each FirstListBean has a name, a
 * type, its own answer and a secondList; each SecondListBean pairs a question with an answer.
 * Callers walk getResult, getFirstList and then getSecondList, and each step may return null.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class QuestionResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<FirstListBean> firstList;

        public List<FirstListBean> getFirstList() {
            return firstList;
        }

        public void setFirstList(List<FirstListBean> firstList) {
            this.firstList = firstList;
        }

        /**
         * A first-level entry. Its answer is separate from the answers in secondList, so an entry
         * may carry answer text at both levels.
         */
        public static class FirstListBean {
            private String answer;
            private String name;
            private List<SecondListBean> secondList;
            /**
             * Free text; this class does not branch on it or restrict its values.
             */
            private String type;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SecondListBean> getSecondList() {
                return secondList;
            }

            public void setSecondList(List<SecondListBean> secondList) {
                this.secondList = secondList;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * One question-and-answer pair under a first-level entry; both strings are null until
             * set.
             */
            public static class SecondListBean {
                private String answer;
                private String question;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

            }
        }
    }
}
