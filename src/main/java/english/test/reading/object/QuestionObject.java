/*
 * Holds one multiple-choice question: its text, an ordered list of options and the answer key. It
 * checks a chosen option against that key. It is Serializable so it can travel inside a Bundle or
 * Intent.
 */
package english.test.reading.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionObject implements Serializable{
    String questionName;
    List<String> questionOptions = new ArrayList<String>();
    String questionAnswer;

    public void setQuestionName(String questionName){
        this.questionName= questionName;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void addQuestionOption( String questionOption){
        this.questionOptions.add(questionOption);
    }

    public String getQuestionOption(int position){
        return questionOptions.get(position);
    }

    public int getNumberOfOption(){
        return questionOptions.size();
    }

    public void setAnswer(String questionAnswer){
        this.questionAnswer=questionAnswer;
    }

    public String getAnswer(){
        return questionAnswer;
    }

    @Override
    public String toString(){
        String OPTIONS="";
        for(int i=0;i<questionOptions.size();i++){
            OPTIONS+=questionOptions.get(i)+"\n";
        }
        return questionName+"\n"+OPTIONS+questionAnswer+"\n";
    }

    /**
     * Positions 0 to 3 select that option, and any other position selects option 4. The choice is
     * correct when the option's first two characters contain the answer key. For example, option
     * "B) cat" with answer "B" gives "B)", which contains "B", so the result is true. Options
     * shorter than two characters make substring throw.
     */
    public boolean isCorrect(int position){
        String option;
        if(position==0){
            option= questionOptions.get(0);
        }else if(position==1){
            option= questionOptions.get(1);
        }else if(position==2){
            option= questionOptions.get(2);
        }else if(position==3){
            option= questionOptions.get(3);
        }else{
            option= questionOptions.get(4);
        }
        return option.substring(0,2).contains(questionAnswer);
    }

    /**
     * A question counts as valid only when it has text, at least one option and an answer key.
     */
    public boolean isValidate(){
        return questionName != null && questionOptions.size() > 0 && questionAnswer != null;
    }
}
