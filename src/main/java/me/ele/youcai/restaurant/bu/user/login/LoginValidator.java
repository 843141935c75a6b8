/*
 * Checks login form inputs one field at a time; each method returns false on its first failed rule
 * after showing a short toast, and true if every rule holds. No state is kept, so each getInstance
 * call just returns a new instance.
 */
package me.ele.youcai.restaurant.bu.user.login;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;

/**
 * 登陆字段校验
 */
public class LoginValidator {

    private LoginValidator() {
    }

    public static LoginValidator getInstance() {
        return new LoginValidator();
    }

    public boolean validatePhone(String phone) {
        if (StringUtils2.isEmpty(phone)) {
            ToastUtils.showShort("请填写手机号");
            return false;
        }
        if (!StringUtils2.isMobileNumber(phone)) {
            ToastUtils.showShort(R.string.phone_number_error);
            return false;
        }
        return true;
    }

    public boolean validateVerifyCode(String verifyCode) {
        if (StringUtils2.isEmpty(verifyCode)) {
            ToastUtils.showShort("请填写手机验证码");
            return false;
        }

        // Only the length is checked, not the characters, so a six-character entry such as
        // "12ab56" passes.
        if (verifyCode.length() != 6) {
            ToastUtils.showShort("手机验证码错误");
            return false;
        }
        return true;
    }

    public boolean validateImageCode(String imageCode) {
        if (StringUtils2.isEmpty(imageCode)) {
            ToastUtils.showShort("请填写图形验证码");
            return false;
        }
        return true;
    }

    public boolean validatePassword(String password) {
        if (StringUtils2.isEmpty(password)) {
            ToastUtils.showShort("请填写密码");
            return false;
        }
        return true;
    }

    public boolean validatePasswordConfirm(String password, String confirmPassword) {
        // Both fields must be non-empty; every later rule tests only the first password.
        if (StringUtils2.isEmpty(password) || StringUtils2.isEmpty(confirmPassword)) {
            ToastUtils.showShort("密码不能为空");
            return false;
        }

        // Length must be 8 to 16 inclusive, so "abc1234" (7 characters) fails and "abc12345" (8
        // characters) passes.
        if (password.length() < 8 || password.length() > 16) {
            ToastUtils.showShort("密码长度必须8-16位");
            return false;
        }

        // At least one digit and at least one ASCII letter: "abcdefgh" fails for lack of a digit,
        // while "abcdefg1" passes.
        if (!password.matches(".*\\d.*") || !password.matches(".*[a-zA-Z].*")) {
            ToastUtils.showShort("必须包含数字和英文");
            return false;
        }

        // Equality is checked last, so a mismatched confirmation is reported only once the first
        // password meets every other rule.
        if (!StringUtils2.isEqual(password, confirmPassword)) {
            ToastUtils.showShort("两次密码不一致,请重新填写");
            return false;
        }

        return true;
    }
}
