#!/bin/sh
# 代役（stand-in）: VS Code のコマンドライン "code.cmd" の代わり。本物の VS Code はこの環境に無い。
# JumpToCode が渡す "-g <file>:<line>:<column>" を受け取り、その行き先と、そのファイルの
# その行の文字列を、ログ（$CODE_STUB_LOG、無ければ ${TMPDIR:-/tmp}/code-stub.log）に追記する。
log="${CODE_STUB_LOG:-${TMPDIR:-/tmp}/code-stub.log}"
if [ "$1" = "-g" ] && [ -n "$2" ]; then
    rest="${2%:*}"
    file="${rest%:*}"
    line="${rest##*:}"
    printf '%s\t%s\n' "-g $2" "$(sed -n "${line}p" "$file" 2>/dev/null)" >> "$log"
else
    printf '%s\n' "$*" >> "$log"
fi
