package app.expression;

/**
 * Thrown by ExpressionParser.compile when the expression cannot be parsed.
 */
public class ExpressionParseException extends RuntimeException {

    public final String expression;

    public ExpressionParseException(String expression, Throwable cause) {
        super("无法解析表达式: " + expression, cause);
        this.expression = expression;
    }
}
