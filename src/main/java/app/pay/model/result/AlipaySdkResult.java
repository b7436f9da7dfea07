package app.pay.model.result;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns; parse() reads its resultStatus.
 */
public class AlipaySdkResult {
    private final Map<String, String> rawResult;
    private String resultStatus;

    public AlipaySdkResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
