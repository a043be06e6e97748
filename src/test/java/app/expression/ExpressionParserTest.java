/*
 * Compiles expressions from text and evaluates them against a JSONObject. The tests cover
 * precedence, associativity, whole versus decimal arithmetic, right-nested ternaries, keywords in
 * any case, null handling and variable paths. They also check that bad text fails at compile time
 * with an ExpressionParseException that keeps the text and a cause.
 */
package app.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    private static Object eval(String expression, String json) throws Exception {
        return ExpressionParser.compile(expression).evaluate(new JSONObject(json));
    }

    @Test
    public void evaluatesAgainstJsonObject() throws Exception {
        assertEquals(true, eval("user.level >= 10 && user.vip", "{\"user\":{\"level\":12,\"vip\":true}}"));
        assertEquals(false, eval("user.level >= 10 && user.vip", "{\"user\":{\"level\":9,\"vip\":true}}"));
    }

    @Test
    public void malformedExpressionFailsFromCompile() {
        // Each string fails at a different point. No rule reads "#", "(a + 1" lacks ")", "a ? b"
        // lacks ":", "a +" and "" run out of operands, "a b" leaves a token over, and ")" is an
        // operator where an operand belongs.
        for (String expression : new String[]{"a # b", "(a + 1", "a ? b", "a +", "a b", ")", ""}) {
            try {
                ExpressionParser.compile(expression);
                fail(expression);
            } catch (ExpressionParseException e) {
                assertEquals(expression, e.expression);
                assertTrue(e.getMessage().contains(expression));
                assertNotNull(e.getCause());
            }
        }
    }

    @Test
    public void describePrintsWithoutSpacesOrParentheses() {
        // describe drops spaces and parentheses, so the grouping of "(x + 1) * 2" no longer shows
        // in "x+1*2".
        assertEquals("a?b:c", ExpressionParser.compile("a ? b : c").root.describe());
        assertEquals("x+1*2==!y", ExpressionParser.compile("(x + 1) * 2 == !y").root.describe());
    }

    @Test
    public void precedenceAndAssociativity() throws Exception {
        // 3*4 binds first, giving 2+12=14, while the parentheses give 5*4=20.
        assertEquals(14L, eval("2 + 3 * 4", "{}"));
        assertEquals(20L, eval("(2 + 3) * 4", "{}"));
        assertEquals(3L, eval("10 - 4 - 3", "{}"));
        assertEquals(3L, eval("7 % 4", "{}"));
        // Whole division runs left to right: (12/3)/2 = 4/2 = 2. One decimal operand switches to
        // double, so 5/2.0 = 2.5.
        assertEquals(2L, eval("12 / 3 / 2", "{}"));
        assertEquals(2.5, eval("5 / 2.0", "{}"));
        // Groups as ((1+1)==2 && 3>2) || false, which is true.
        assertEquals(true, eval("1 + 1 == 2 && 3 > 2 || false", "{}"));
        // n is 3 in the JSON, and "==" compares numbers by double value, so n equals 3.0.
        assertEquals(true, eval("n == 3.0 && n != 4 && n <= 3 && n < 3.5", "{\"n\":3}"));
    }

    @Test
    public void nestedTernariesAreRightAssociative() throws Exception {
        String expression = "score > 90 ? gold : score > 60 ? silver : none";
        String values = ",\"gold\":\"G\",\"silver\":\"S\",\"none\":\"N\"}";
        assertEquals("G", eval(expression, "{\"score\":95" + values));
        assertEquals("S", eval(expression, "{\"score\":75" + values));
        assertEquals("N", eval(expression, "{\"score\":10" + values));
        // A missing condition variable yields null rather than either branch value.
        assertNull(eval("flag ? 1 : 2", "{}"));
    }

    @Test
    public void keywordsNullAndStrings() throws Exception {
        // a is absent, so a == null holds and !(…) is false, leaving b, which is false, to decide.
        assertEquals(false, eval("!(a == null) || b", "{\"b\":false}"));
        assertEquals(true, eval("a == NULL", "{\"a\":null}"));
        assertEquals(true, eval("TRUE && !False", "{}"));
        // Strings compare by equals, so "x" equals "x" but differs from true.
        assertEquals(true, eval("name == other && name != b", "{\"name\":\"x\",\"other\":\"x\",\"b\":true}"));
    }

    @Test
    public void variablePaths() throws Exception {
        String items = "{\"items\":[{\"name\":\"x\"},{\"name\":\"y\"}]}";
        assertEquals("y", eval("items[1].name", items));
        // An index past the end and a name applied to an array both yield null instead of
        // throwing.
        assertNull(eval("items[5].name", items));
        assertNull(eval("items.name", items));
    }
}
