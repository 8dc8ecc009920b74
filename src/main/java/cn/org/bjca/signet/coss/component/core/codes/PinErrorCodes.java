package cn.org.bjca.signet.coss.component.core.codes;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PinErrorCodes {
    /** Requests that ask the user for the PIN; refused for a certificate downloaded with a PIN from the caller. */
    public static final Set<Integer> pinCodes = new HashSet<>(Arrays.asList(
            1001, 1002, 1008, 1009, 1031, 1033, 1036, 1042, 1050, 3002, 3004, 4002));
    /** Requests whose caller hands the PIN in, so the certificate counts as downloaded with a PIN. */
    public static final Set<Integer> pinRequestCodes = new HashSet<>(Arrays.asList(2201, 2202, 2203));
}
