/*
 * Looks up the string resource ID to show for a message code string received elsewhere in the app,
 * using one shared map that is built when the object is first used.
 */
package app.kyc

import com.landarix.nagapay.R

object MessageCodes {
    // Maps message codes to their string resources
    @JvmField
    val codeMessages = hashMapOf("S0101" to R.string.S0101,"S0102" to R.string.S0102,"S0103" to R.string.S0103,
                                "U0201" to R.string.U0201,"U0202" to R.string.U0202,"U0203" to R.string.U0203,"U0204" to R.string.U0204,
                                "U0301" to R.string.U0301,"U0302" to R.string.U0302,"U0303" to R.string.U0303,"U0304" to R.string.U0304,
                                "U0305" to R.string.U0305,"U0306" to R.string.U0306,"U0307" to R.string.U0307,"U0308" to R.string.U0308,
                                "U0309" to R.string.U0309,"U0310" to R.string.U0310,"U0311" to R.string.U0311,"U0312" to R.string.U0312,
                                "U0313" to R.string.U0313,"U0314" to R.string.U0314,"U0315" to R.string.U0315,"U0316" to R.string.U0316,
                                "U0317" to R.string.U0317,"U0318" to R.string.U0318,"U0319" to R.string.U0319,"U0401" to R.string.U0401,
                                "U0402" to R.string.U0402,"U2818" to R.string.U2818,"U2819" to R.string.U2819,"U2820" to R.string.U2820,
                                "U2802" to R.string.U2802,"U2806" to R.string.U2806,"U2807" to R.string.U2807,"U2846" to R.string.U2846,
                                "U4701" to R.string.U4701,"U4702" to R.string.U4702,"U4703" to R.string.U4703,"U4704" to R.string.U4704,
                                "U4705" to R.string.U4705,"U4706" to R.string.U4706,"U4707" to R.string.U4707,"U4708" to R.string.U4708,
                                "U4709" to R.string.U4709,"U4710" to R.string.U4710,"U4711" to R.string.U4711,"U4712" to R.string.U4712,
                                "U4713" to R.string.U4713,"U4714" to R.string.U4714,"U4715" to R.string.U4715,"U4716" to R.string.U4716,
                                "U4717" to R.string.U4717,"U4718" to R.string.U4718,"U4719" to R.string.U4719,"U4720" to R.string.U4720,
                                "U4721" to R.string.U4721,"U4722" to R.string.U4722,"U4723" to R.string.U4723,"U4724" to R.string.U4724,
                                "U4725" to R.string.U4725,"U4726" to R.string.U4726,"U4727" to R.string.U4727,"U4728" to R.string.U4728,
                                "U4729" to R.string.U4729,"U4730" to R.string.U4730,"U4731" to R.string.U4731,"U4732" to R.string.U4732,
                                "U4733" to R.string.U4733,"U4734" to R.string.U4734,"U4735" to R.string.U4735,"U4801" to R.string.U4801,
                                "U4901" to R.string.U4901,"U4902" to R.string.U4902,"U4903" to R.string.U4903,"U4904" to R.string.U4904,
                                "U4905" to R.string.U4905,"U4906" to R.string.U4906,"U4907" to R.string.U4907,"U4908" to R.string.U4908,
                                "U4909" to R.string.U4909,"U4910" to R.string.U4910,"U4911" to R.string.U4911,"U4912" to R.string.U4912,
                                "U4913" to R.string.U4913,"U4914" to R.string.U4914,"U4915" to R.string.U4915,
                                "1058" to R.string._1058,"1062" to R.string._1062,"2103" to R.string._2103,"2403" to R.string._2403,
                                "2902" to R.string._2902,"2903" to R.string._2903,"2904" to R.string._2904,"2905" to R.string._2905,
                                "2906" to R.string._2906,"2907" to R.string._2907,"2908" to R.string._2908,"2922" to R.string._2922,
                                "2924" to R.string._2924,"2926" to R.string._2926,"2930" to R.string._2930,"2931" to R.string._2931,
                                "2956" to R.string._2956,"2968" to R.string._2968,"2974" to R.string._2974,"2984" to R.string._2984,
                                "5000" to R.string._5000)
}
