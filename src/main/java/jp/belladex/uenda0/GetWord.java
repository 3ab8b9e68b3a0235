package jp.belladex.uenda0;

/** 呼び出し元で生成されるだけのクラス
 */  
public class GetWord {
}
