/*
 * Looks up a dotted path such as a.b[2].c in JSON data when evaluated. evaluate picks the
 * JSONObject, and resolve splits the path on dots. The recursive overload then walks one segment
 * per layer, descending only through nested JSONObjects.
 */
package app.expression;

import android.text.TextUtils;

import app.expression.type.ValueType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VariableNode implements ExpressionNode {
    public final String name;

    public VariableNode(String name) {
        this.name = name;
    }

    @Override
    public ValueType getType() {
        return ValueType.VARIABLE;
    }

    public Object resolve(String name, JSONObject jsonObject) {
        // A null or empty path yields null before any splitting.
        if (TextUtils.isEmpty(name)) return null;
        return resolve(name.split("\\."), 0, jsonObject);

    }

    @Override
    public Object evaluate(Map<String, JSONObject> variableRings) {
        if (variableRings == null || variableRings.size() <= 0)
            return null;

        // 无论定义了一个还是多个key，都从默认key取值
        if (variableRings.size() == 1) {
            // Both branches read default_key, which ExpressionParser.evaluate(JSONObject) fills. A
            // missing key passes null and resolves to null.
            return this.resolve(name, variableRings.get("default_key"));
        } else {
            return this.resolve(name, variableRings.get("default_key"));
        }
    }

    public final Object resolve(String[] names, int layer, JSONObject jsonObject) {
        // Also yields null when the path is exhausted or the previous level produced no object.
        if (names == null
                || names.length <= 0
                || layer >= names.length
                || jsonObject == null) {
            return null;
        }
        String segment = names[layer];

        Object valueResult = null;
        int pos = segment.indexOf("[");
        int end = segment.indexOf("]");
        // A segment like tags[1] splits into key tags and index 1. Only the first [ and ] count,
        // and any text after ] is ignored. A ] appearing before [ makes the whole segment a plain
        // key.
        if (pos >= 0 && end >= 0 && pos <= end) {
            String key = segment.substring(0, pos);
            try {
                int valueIndex = Integer.parseInt(segment.substring(pos + 1, end));

                Object object = jsonObject.opt(key);
                if (object instanceof JSONArray) {
                    // An element is taken only when the key holds a JSONArray; otherwise
                    // valueResult stays null.
                    valueResult = ((JSONArray) object).opt(valueIndex);
                }
            } catch (NumberFormatException e) {
                // A non-numeric index such as tags[x] ends the lookup with null.
                e.printStackTrace();
                return null;
            }
        } else {
            valueResult = jsonObject.opt(segment);
        }

        // For user.tags[1].id on {user:{tags:[0,{id:7}]}}: layer 0 gives user, layer 1 gives
        // {id:7}, and layer 2 returns 7. The last segment's value is returned whatever its type.
        if (layer == names.length - 1) {
            return valueResult;
        }
        if (valueResult instanceof JSONObject) {
            return resolve(names, layer + 1, (JSONObject) valueResult);
        }
        return null;
    }

    @Override
    public String describe() {
        return name;
    }

    @Override
    public String toString() {
        return "VariableNode [literals=" + name + "]";
    }

}
