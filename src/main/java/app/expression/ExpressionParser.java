/*
 * Compiles an expression string into a tree of ExpressionNode and evaluates it against JSON data.
 * A static chain of parse rules scans the text piece by piece and pushes nodes onto a shared
 * deque. Once the whole string is consumed, the nodes go in order to TreeBuilder, which returns
 * the root. The constructor runs the parse, so a compiled instance is ready to evaluate.
 */
package app.expression;

import app.expression.parse.ParseStep;
import app.expression.parse.rule.ArithmeticRule;
import app.expression.parse.rule.ComparisonRule;
import app.expression.parse.rule.IdentifierRule;
import app.expression.parse.rule.LogicalRule;
import app.expression.parse.rule.ParenthesisRule;
import app.expression.parse.rule.ParseRule;
import app.expression.parse.rule.TernaryRule;
import app.expression.parse.rule.WhitespaceRule;
import app.expression.tree.TreeBuilder;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {

    public final ParseStep parser;

    public static final ParseStep rootParser;

    public Deque<ExpressionNode> nodeStack = new LinkedList<ExpressionNode>();

    public String expression;

    public ExpressionNode root;

    static {
        final ParseRule[] parseRules = new ParseRule[]{
                new WhitespaceRule(),
                new ParenthesisRule(),
                new TernaryRule(),
                new ComparisonRule(),
                new LogicalRule(),
                new ArithmeticRule(),
                new IdentifierRule()
        };

        // This is the end of the chain. Returning start unchanged means no rule consumed anything,
        // and parse() treats that as an unrecognized character.
        ParseStep parser = new ParseStep() {
            @Override
            public int parse(String expression, int start, final Deque<ExpressionNode> nodeStack) {
                return start;
            }
        };

        // 将各规则串成链，每条规则可把剩余解析交给下一条
        for (int i = parseRules.length - 1; i > -1; i--) {
            // Building from the last rule backward makes WhitespaceRule the outermost step. Rules
            // are therefore tried in array order, and IdentifierRule sits just before the terminal
            // step.
            final ParseRule rule = parseRules[i];
            final ParseStep nextParser = parser;

            parser = new ParseStep() {
                @Override
                public int parse(String expression, int start, final Deque<ExpressionNode> nodeStack) {
                    return rule.parse(expression, start, nodeStack, nextParser);
                }
            };
        }

        rootParser = parser;
    }

    public ExpressionParser(String expression, ParseStep parser) {
        this.parser = parser;
        this.expression = expression;

        try {
            this.parse();
        } catch (Exception e) {
            // Any failure during parsing, including the unrecognized-text error, is rethrown with
            // the source expression attached.
            throw new ExpressionParseException(expression, e);
        }
    }

    public static ExpressionParser compile(String expression) {
        return new ExpressionParser(expression, rootParser);
    }

    public <T> T evaluate(Map<String, JSONObject> variableRings) {
        return (T) root.evaluate(variableRings);
    }

    public <T> T evaluate(JSONObject jsonObject) {
        Map<String, JSONObject> map = new HashMap<>();
        // VariableNode.evaluate reads values from this same key.
        map.put("default_key", jsonObject);

        return this.evaluate(map);
    }

    public final void parse() {
        int length = expression.length();

        int pos = 0;
        while (pos < length) {
            int newPos = parser.parse(expression, pos, nodeStack);
            // The message shows only the text consumed before the step that made no progress.
            if (newPos == pos)
                throw new IllegalArgumentException("无法识别的表达式，解析过程预见无法识别的字符:" + expression.substring(0, pos));

            pos = newPos;
        }

        List<ExpressionNode> nodes = new ArrayList<ExpressionNode>();
        ExpressionNode node;
        // Polling the head while inserting at index 0 reverses the deque: a deque holding [c, b,
        // a] from head to tail becomes the list [a, b, c].
        while ((node = nodeStack.pollFirst()) != null)
            nodes.add(0, node);

        this.root = TreeBuilder.build(nodes, expression, pos);
        // The deque is dropped once the tree exists, so parse is meant to run only once, from the
        // constructor.
        this.nodeStack = null;
    }
}
