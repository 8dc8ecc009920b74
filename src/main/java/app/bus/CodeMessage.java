/*
 * Pairs an integer code with a message; only the code has a getter.
 */
package app.bus;

public class CodeMessage<T> {
    private int code;
    private String message;

    public CodeMessage(int code,String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }
}
