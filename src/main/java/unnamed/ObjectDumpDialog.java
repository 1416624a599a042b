/*
 * Shows a fullscreen alert dialog listing, through reflection, each public getter of an object
 * with its current value. Each qualifying method is called, and its result is turned into text,
 * with special cases for Calendar values and arrays. The label and value are appended to a styled
 * text builder that becomes the dialog message, and the object's toString becomes the title.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;

public final class ObjectDumpDialog {
    public static void showObjectDialog(Activity context, Object entity) {
        if (entity == null) {
            return;
        }

        SpannableTextBuilder builder = new SpannableTextBuilder();

        // getMethods includes inherited public methods, so getClass qualifies too and adds a row
        // for the object's class.
        for (Method method : entity.getClass().getMethods()) {
            String name = method.getName();
            boolean isGetter = (name.startsWith("get") || name.startsWith("is")) && method.getParameterTypes().length == 0 && !void.class.equals(method.getReturnType());

            if (isGetter) {
                builder.appendLabel(method.getName());
                try {
                    Object result = method.invoke(entity);
                    if (result instanceof Calendar) {
                        // The pattern gives day.month.year with 12-hour time, since "hh" is the
                        // 12-hour field in Android's DateFormat.
                        builder.appendValue(DateFormat.format("dd.MM.yyyy hh:mm:ss", (Calendar) result));
                    } else if (result != null && result.getClass().isArray()) {
                        String text;

                        // Each primitive array type needs its own Arrays.toString overload because
                        // it is not an Object[]. Object arrays, String[] included, take the first
                        // branch, which does not recurse into nested arrays.
                        if (result instanceof Object[]) {
                            text = Arrays.toString((Object[]) result);
                        } else if (result instanceof char[]) {
                            text = Arrays.toString((char[]) result);
                        } else if (result instanceof byte[]) {
                            text = Arrays.toString((byte[]) result);
                        } else if (result instanceof short[]) {
                            text = Arrays.toString((short[]) result);
                        } else if (result instanceof int[]) {
                            text = Arrays.toString((int[]) result);
                        } else if (result instanceof long[]) {
                            text = Arrays.toString((long[]) result);
                        } else if (result instanceof boolean[]) {
                            text = Arrays.toString((boolean[]) result);
                        } else if (result instanceof float[]) {
                            text = Arrays.toString((float[]) result);
                        } else if (result instanceof double[]) {
                            text = Arrays.toString((double[]) result);
                        } else {
                            text = result.toString();
                        }

                        builder.appendValue(text);

                    } else {
                        builder.appendValue(result == null ? null : result.toString());
                    }
                } catch (IllegalArgumentException e) {
                    builder.appendValue(e.toString());
                } catch (IllegalAccessException e) {
                    builder.appendValue(e.toString());
                } catch (InvocationTargetException e) {
                    builder.appendValue(e.toString());
                }

                builder.appendNewline();
            }
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(entity.toString());
        alert.setMessage(builder.build());


        AlertDialog dialog = alert.create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The flag is applied to the window's attributes before show so the dialog opens
        // fullscreen.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }
}
