/*
 * The first character picks the reading. A digit starts a number that extends over digits and dots
 * only, a letter or underscore starts a word that also takes digits, dots and square brackets, and
 * anything else goes to next untouched.
 */
package app.expression.parse.rule;

import app.expression.ExpressionNode;
import app.expression.KeywordNode;
import app.expression.NumberNode;
import app.expression.VariableNode;
import app.expression.parse.ParseStep;

import java.util.Deque;

/**
 * Reads a number literal, a keyword (true, false, null in any case) or a variable path such as
 * "a.b[2].c".
 */
public class IdentifierRule implements ParseRule {

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> nodeStack, ParseStep next) {
        char first = expression.charAt(start);
        boolean number = Character.isDigit(first);
        if (!number && !Character.isLetter(first) && first != '_')
            return next.parse(expression, start, nodeStack);

        int end = start + 1;
        // A number stops at its first other character, so "12abc" yields 12 here and leaves abc
        // for the next call, which reads it as a variable.
        while (end < expression.length() && isPart(expression.charAt(end), number))
            end++;
        String word = expression.substring(start, end);

        if (number)
            nodeStack.push(new NumberNode(word));
        else if (word.matches("(?i)true|false|null"))
            nodeStack.push(new KeywordNode(word));
        else
            nodeStack.push(new VariableNode(word));
        return end;
    }

    private static boolean isPart(char c, boolean number) {
        if (number)
            return Character.isDigit(c) || c == '.';
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '[' || c == ']';
    }
}
