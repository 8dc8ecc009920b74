/*
 * Accepts a password of 8 to 16 characters with at least one ASCII letter, one digit and one
 * non-word character. On each failure it shows a reason through ToastUtils.showToastCenter and
 * returns false.
 */
package com.landatro.doctormrb.untils;

import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码校验规则
 */
public class PasswordValidator {

    /**
     * 校验规则：
     * 密码长度：8-16，必须同时包含字母、数字和特殊字符
     *
     * @param charSequence
     * @return
     */
    public static boolean isValidPassword(CharSequence charSequence) {
        if (StringUtils.isEmpty(charSequence)) {
            ToastUtils.showToastCenter("请输入密码");
            return false;
        }
        if (charSequence.length() < 8 || charSequence.length() > 16) {
            ToastUtils.showToastCenter("密码格式不正确，请核对后重试！");
            return false;
        }
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // The three lookaheads require a letter, a digit and a \W character, and \W also matches
        // spaces and non-ASCII characters. For example, "abc12345!" passes, while "abcd1234" fails
        // for lack of a special character.
        p = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[\\W])[A-Za-z\\d.*[\\W]]{8,16}$"); // + 8到16位
        m = p.matcher(charSequence);
        b = m.matches();
        if (!b) {
            ToastUtils.showToastCenter("密码格式不正确，请核对后重试！");
            return false;
        }
        return m.matches();
    }
}
